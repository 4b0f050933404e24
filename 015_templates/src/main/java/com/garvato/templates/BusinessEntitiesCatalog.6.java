package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class BusinessEntitiesCatalog implements ITemplate {

    @SuppressWarnings("unused")
    private void m4_1(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :TableType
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
            // The table has a header row and horizontal layout, and its header text is centered.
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
            // Only the first two header titles are set: "Name" and "Description". The other
            // headerTitle parameters up to 49 are given empty strings.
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
            // The table starts with two lines: one header line and one line for the first data
            // row.
            nodeInstance.setParameter("nbLines", 2);
            // The caption holds $Class and $Name placeholders, and the escaped quotes put the name
            // in quotation marks. These are resolved against the element given to beginProduction.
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
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // beginProduction must run before the child navigation and endProduction after it, so
            // that the rows are written inside this table.
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            m4_1_1(container, position, totalElements, iterationContext);
            // The production count goes up only when endProduction returns true.
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    @SuppressWarnings("unused")
    private void m4_1_1(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :SmartNavigationType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            // This navigation starts from a general class and yields operations through the "Part"
            // relation, in sequence order and without sorting.
            nodeInstance.setInputMetaclass(IGeneralClass.class);
            nodeInstance.setOutputMetaclass(IOperation.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Part");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The cast to AbstractList assumes navigate returns that concrete list type. If it
            // returns any other list, the ClassCastException is caught below and rethrown as a
            // TemplateNodeException tagged "4_1_1".
            AbstractList<IElement> nodeTargets = (AbstractList<IElement>) behavior.navigate(nodeInstance, container, position, totalElements, iterationContext);
            filterNodoc(nodeTargets);
            // The loop reads nodeTargets.size() only after filterNodoc has run, so the position
            // and total passed to each row count only the list as it stands after that call. With
            // three operations left, the rows get positions 0, 1 and 2, each with a total of 3.
            for (int nodeTargetsIndex = 0; nodeTargetsIndex < nodeTargets.size(); nodeTargetsIndex++) {
                IterationContext rowContext = new IterationContext(nodeTargets.get(nodeTargetsIndex));
                // Each operation row pushes its own context before the two cells run and pops it
                // afterwards. This keeps $Name and related values in the cells bound to the
                // current operation. A removeContext that is skipped or doubled would bind every
                // later row to the wrong element.
                iterationContext.addContext(rowContext);
                IElement operationElement = nodeTargets.get(nodeTargetsIndex);
                // Cell order decides column order: m4_1_1_1 is written first, then m4_1_1_2. Both
                // get the same operation as container, so each cell resolves its text against the
                // operation and not against the class.
                m4_1_1_1(operationElement, nodeTargetsIndex, nodeTargets.size(), iterationContext);
                // m4_1_1_2 is called for each operation row right after the first cell.
                m4_1_1_2(operationElement, nodeTargetsIndex, nodeTargets.size(), iterationContext);
                iterationContext.removeContext();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    @SuppressWarnings("unused")
    private void m4_1_1_1(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :TableCellType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Column index 0 places this cell in the first column, under the "Name" header.
            nodeInstance.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // Every child production below runs between this beginProduction and the endProduction
            // call, so all of its text lands in the one cell.
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            // These six children are called in a fixed order, and together they build a signature
            // in one cell: the return type name and a space, the operation name with a bookmark, a
            // space, "(", then the parameter list. Reordering the calls reorders the text. This
            // method never emits a closing parenthesis itself.
            m4_1_1_1_1(container, position, totalElements, iterationContext);
            m4_1_1_1_2(container, position, totalElements, iterationContext);
            m4_1_1_1_3(container, position, totalElements, iterationContext);
            m4_1_1_1_4(container, position, totalElements, iterationContext);
            m4_1_1_1_5(container, position, totalElements, iterationContext);
            m4_1_1_1_6(container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    @SuppressWarnings("unused")
    private void m4_1_1_1_1(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :SmartNavigationType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            // The "Return" relation from an operation yields its return parameters, which are then
            // given to the type navigation below.
            nodeInstance.setInputMetaclass(IOperation.class);
            nodeInstance.setOutputMetaclass(IParameter.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Return");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nodeTargets = (AbstractList<IElement>) behavior.navigate(nodeInstance, container, position, totalElements, iterationContext);
            filterNodoc(nodeTargets);
            // "Return" navigation from an operation can yield zero elements. In that case no
            // return type text is written, but the operation name that follows is still produced.
            for (int nodeTargetsIndex = 0; nodeTargetsIndex < nodeTargets.size(); nodeTargetsIndex++) {
                IterationContext paramContext = new IterationContext(nodeTargets.get(nodeTargetsIndex));
                iterationContext.addContext(paramContext);
                m4_1_1_1_1_1(nodeTargets.get(nodeTargetsIndex), nodeTargetsIndex, nodeTargets.size(), iterationContext);
                iterationContext.removeContext();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_1", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }

    }

    @SuppressWarnings("unused")
    private void m4_1_1_1_1_1(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :SmartNavigationType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            // The "Type" relation takes a return parameter to its type class. That class's name is
            // written as the start of the signature.
            nodeInstance.setInputMetaclass(IParameter.class);
            nodeInstance.setOutputMetaclass(IGeneralClass.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Type");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nodeTargets = (AbstractList<IElement>) behavior.navigate(nodeInstance, container, position, totalElements, iterationContext);
            filterNodoc(nodeTargets);
            // When a return parameter has no type, the loop body never runs, so neither the type
            // name nor the trailing space is written.
            for (int nodeTargetsIndex = 0; nodeTargetsIndex < nodeTargets.size(); nodeTargetsIndex++) {
                IterationContext paramTypeContext = new IterationContext(nodeTargets.get(nodeTargetsIndex));
                iterationContext.addContext(paramTypeContext);
                IElement returnTypeElement = nodeTargets.get(nodeTargetsIndex);
                m4_1_1_1_1_1_1(returnTypeElement, nodeTargetsIndex, nodeTargets.size(), iterationContext);
                // The space written after the type name separates it from the operation name that
                // m4_1_1_1_2 writes next.
                m4_1_1_1_1_1_2(returnTypeElement, nodeTargetsIndex, nodeTargets.size(), iterationContext);
                iterationContext.removeContext();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_1_1", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }

    }

    @SuppressWarnings("unused")
    private void m4_1_1_1_1_1_1(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // $Name is resolved against the type class that the loop above just entered.
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_1_1_1", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    @SuppressWarnings("unused")
    private void m4_1_1_1_1_1_2(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // This single space follows the type name, before the operation name.
            nodeInstance.setParameter("text", " ");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_1_1_2", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    @SuppressWarnings("unused")
    private void m4_1_1_1_2(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // Of all the nodes in this cell, only this one is bookmarked. It carries the operation
            // name, so a bookmark is placed once per operation row.
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_2", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    @SuppressWarnings("unused")
    private void m4_1_1_1_3(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // This single space follows the bookmarked operation name, before the opening
            // parenthesis.
            nodeInstance.setParameter("text", " ");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_3", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    @SuppressWarnings("unused")
    private void m4_1_1_1_4(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // This opening parenthesis is written before the parameter list.
            nodeInstance.setParameter("text", "(");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_4", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    @SuppressWarnings("unused")
    private void m4_1_1_1_5(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :SmartNavigationType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IOperation.class);
            nodeInstance.setOutputMetaclass(IParameter.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "IO");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nodeTargets = (AbstractList<IElement>) behavior.navigate(nodeInstance, container, position, totalElements, iterationContext);
            filterNodoc(nodeTargets);
            // "IO" navigation lists the operation's parameters in sequence, because sort is false.
            // Each parameter becomes one item of the comma-separated list.
            for (int nodeTargetsIndex = 0; nodeTargetsIndex < nodeTargets.size(); nodeTargetsIndex++) {
                IterationContext paramContext = new IterationContext(nodeTargets.get(nodeTargetsIndex));
                iterationContext.addContext(paramContext);
                m4_1_1_1_5_1(nodeTargets.get(nodeTargetsIndex), nodeTargetsIndex, nodeTargets.size(), iterationContext);
                iterationContext.removeContext();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_5", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    @SuppressWarnings("unused")
    private void m4_1_1_1_5_1(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :CommaSeparatedListType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("startSeparator", "");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            // The separator is "," with empty start and end separators, so nothing is written
            // around the list as a whole. With no parameters, the list node is never reached,
            // because the IO loop does not run.
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", "");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The list node opens before its three parts are produced and closes after them, so
            // each parameter forms a single list entry.
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            // Each list item is made of the passing mode, then the name, then the type, in that
            // order. The trailing spaces in the first two texts separate those parts.
            m4_1_1_1_5_1_1(container, position, totalElements, iterationContext);
            m4_1_1_1_5_1_2(container, position, totalElements, iterationContext);
            m4_1_1_1_5_1_3(container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_5_1", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    @SuppressWarnings("unused")
    private void m4_1_1_1_5_1_1(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // The trailing space after $ParameterPassing keeps the mode apart from the parameter
            // name.
            nodeInstance.setParameter("text", "$ParameterPassing ");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_5_1_1", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    @SuppressWarnings("unused")
    private void m4_1_1_1_5_1_2(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // The trailing space after $Name keeps the parameter name apart from its type name.
            nodeInstance.setParameter("text", "$Name ");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_5_1_2", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    @SuppressWarnings("unused")
    private void m4_1_1_1_5_1_3(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :SmartNavigationType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            // This navigation goes from a parameter to its type class through the "Type" relation.
            nodeInstance.setInputMetaclass(IParameter.class);
            nodeInstance.setOutputMetaclass(IGeneralClass.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Type");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nodeTargets = (AbstractList<IElement>) behavior.navigate(nodeInstance, container, position, totalElements, iterationContext);
            filterNodoc(nodeTargets);
            // A parameter with no type produces no type text, so its item ends with the name and
            // its trailing space.
            for (int nodeTargetsIndex = 0; nodeTargetsIndex < nodeTargets.size(); nodeTargetsIndex++) {
                IterationContext typeContext = new IterationContext(nodeTargets.get(nodeTargetsIndex));
                iterationContext.addContext(typeContext);
                m4_1_1_1_5_1_3_1(nodeTargets.get(nodeTargetsIndex), nodeTargetsIndex, nodeTargets.size(), iterationContext);
                iterationContext.removeContext();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_5_1_3", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    @SuppressWarnings("unused")
    private void m4_1_1_1_5_1_3_1(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // $Name here resolves against the parameter's type class, which is the context pushed
            // just above.
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_5_1_3_1", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Every node instance in this class gets this same activation context, and production counts
     * are added to it.
     */
    private ActivationContext activationContext;

    //logger
    private Logger logger;
}
