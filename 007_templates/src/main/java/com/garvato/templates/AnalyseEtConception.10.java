package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each generated node of the template is one private method; a method's suffix is the node's
 * position in the template tree, and a parent method calls its children in that order to lay out
 * the document.
 */
public class AnalyseEtConception
        implements
            ITemplate {
    private ActivationContext activationContext;
    private Logger logger;
    /**
     * Takes the notes of the current model element through a "description" note navigation and
     * writes one paragraph per note, in model order since sorting is off.
     */
    private void m6_1_7_2(IElement element, int index, int size, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeinstance = new NodeInstance();
                nodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
                nodeinstance.setContext(activationContext);

                nodeinstance.setInputMetaclass(IModelElement.class);

                nodeinstance.setOutputMetaclass(INote.class);

                nodeinstance.setParameter("noteName" , "description");
                nodeinstance.setParameter("sort" , false);
                nodeinstance.setParameter("sequenceMode" , true);
            // The navigation result is a fresh list per call, so filtering and iterating it below
            // does not touch other nodes.
            AbstractList<IElement> elements = ((INavigationBehavior)nodeinstance.getNodeType().getNodeBehavior()).navigate(nodeinstance, element, index, size, iterationContext);
            // Filtering runs before the loop so that both the loop bound and the size passed to
            // children count only the kept elements.
            filterNodoc(elements);
            for(int i = 0; i < elements.size(); i++) {
                // Each child runs with its own element pushed on the iteration context; the push
                // and the removeContext after the call must stay paired, or later siblings would
                // see a stale context.
                iterationContext.addContext(new IterationContext(elements.get(i)));
                // The child gets the index and size within the filtered list, not the caller's
                // index and size.
                m6_1_7_2_1(elements.get(i), i, elements.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_7_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the note body ("$Content") as a Normal paragraph; removeEmptyParagraph is false, so
     * an empty note still yields a paragraph.
     */
    private void m6_1_7_2_1(IElement element, int index, int size, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeinstance = new NodeInstance();
            nodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeinstance.setContext(activationContext);
            nodeinstance.setParameter("text" , "$Content");
            nodeinstance.setParameter("paragraphStyle" , "Normal");
            nodeinstance.setParameter("characterStyle" , "None");
            nodeinstance.setParameter("removeEmptyParagraph" , false);
            IProductionBehavior behavior = (IProductionBehavior)nodeinstance.getNodeType().getNodeBehavior();
            // beginProduction and endProduction bracket the node; a node with children calls them
            // between the two so their output lands inside it.
            behavior.beginProduction(nodeinstance, element, index, size, iterationContext);
            // The production count only grows when endProduction reports that something was
            // produced.
            if (behavior.endProduction(nodeinstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_7_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Builds a two-column "Nom" / "Description" table of the interface's operations, captioned
     * with the interface name.
     */
    private void m6_1_9(IElement element, int index, int size, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeinstance = new NodeInstance();
            nodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            nodeinstance.setContext(activationContext);
                // Only headerTitle0 and headerTitle1 carry text; the other header titles up to 49
                // are set to empty strings.
                nodeinstance.setParameter("headerTitle39" , "");
                nodeinstance.setParameter("headerTitle38" , "");
                nodeinstance.setParameter("headerTitle36" , "");
                nodeinstance.setParameter("headerTitle37" , "");
                nodeinstance.setParameter("headerTitle34" , "");
                nodeinstance.setParameter("headerTitle35" , "");
                nodeinstance.setParameter("headerTitle32" , "");
            nodeinstance.setParameter("tableWithHeader" , true);
                nodeinstance.setParameter("headerTitle33" , "");
                nodeinstance.setParameter("headerTitle30" , "");
                nodeinstance.setParameter("headerTitle31" , "");
            nodeinstance.setParameter("headerAlignment" , "CENTER");
            nodeinstance.setParameter("tableStyle" , "ListeclaireAccent1");
                nodeinstance.setParameter("headerTitle28" , "");
                nodeinstance.setParameter("headerTitle27" , "");
                nodeinstance.setParameter("headerTitle29" , "");
                nodeinstance.setParameter("headerTitle23" , "");
                nodeinstance.setParameter("headerTitle24" , "");
                nodeinstance.setParameter("headerTitle25" , "");
                nodeinstance.setParameter("headerTitle26" , "");
                nodeinstance.setParameter("headerTitle20" , "");
            nodeinstance.setParameter("horizontal" , true);
                nodeinstance.setParameter("headerTitle21" , "");
                nodeinstance.setParameter("headerTitle22" , "");
                nodeinstance.setParameter("headerTitle19" , "");
                nodeinstance.setParameter("headerTitle18" , "");
                nodeinstance.setParameter("headerTitle17" , "");
                nodeinstance.setParameter("headerTitle16" , "");
                nodeinstance.setParameter("headerTitle10" , "");
                nodeinstance.setParameter("headerTitle11" , "");
                nodeinstance.setParameter("headerTitle14" , "");
                nodeinstance.setParameter("headerTitle15" , "");
                nodeinstance.setParameter("headerTitle0" , "Nom");
                nodeinstance.setParameter("headerTitle12" , "");
                nodeinstance.setParameter("headerTitle1" , "Description");
                nodeinstance.setParameter("headerTitle13" , "");
                nodeinstance.setParameter("headerTitle2" , "");
                nodeinstance.setParameter("headerTitle3" , "");
                nodeinstance.setParameter("headerTitle4" , "");
                nodeinstance.setParameter("headerTitle5" , "");
                nodeinstance.setParameter("headerTitle6" , "");
                nodeinstance.setParameter("headerTitle7" , "");
                nodeinstance.setParameter("headerTitle8" , "");
                nodeinstance.setParameter("headerTitle9" , "");
                nodeinstance.setParameter("headerTitle49" , "");
            // nbLines is set to 2 here; the one row cell written per operation fills column 0.
            nodeinstance.setParameter("nbLines" , 2);
            nodeinstance.setParameter("caption" , "Opérations de l'interface \"$Name\"");
                nodeinstance.setParameter("headerTitle40" , "");
            nodeinstance.setParameter("tableAlignment" , "BOTH");
                nodeinstance.setParameter("headerTitle42" , "");
                nodeinstance.setParameter("headerTitle41" , "");
                nodeinstance.setParameter("headerTitle44" , "");
                nodeinstance.setParameter("headerTitle43" , "");
                nodeinstance.setParameter("headerTitle46" , "");
                nodeinstance.setParameter("headerTitle45" , "");
                nodeinstance.setParameter("headerTitle48" , "");
                nodeinstance.setParameter("headerTitle47" , "");
            IProductionBehavior behavior = (IProductionBehavior)nodeinstance.getNodeType().getNodeBehavior();
            // The table must be open before its rows are navigated, so the call to the row node
            // sits between beginProduction and endProduction.
            behavior.beginProduction(nodeinstance, element, index, size, iterationContext);
            m6_1_9_1(element, index, size, iterationContext);
            if (behavior.endProduction(nodeinstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Walks the "Part" relation from the interface to its operations and writes one row per
     * operation.
     */
    private void m6_1_9_1(IElement element, int index, int size, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeinstance = new NodeInstance();
                nodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
                nodeinstance.setContext(activationContext);

                nodeinstance.setInputMetaclass(IInterface.class);

                nodeinstance.setOutputMetaclass(IOperation.class);

                nodeinstance.setParameter("sort" , false);
                nodeinstance.setParameter("outputStereotype" , "None");
                nodeinstance.setParameter("relation" , "Part");
                nodeinstance.setParameter("sequenceMode" , true);
                nodeinstance.setParameter("inputStereotype" , "None");
            AbstractList<IElement> elements = ((INavigationBehavior)nodeinstance.getNodeType().getNodeBehavior()).navigate(nodeinstance, element, index, size, iterationContext);
            filterNodoc(elements);
            for(int i = 0; i < elements.size(); i++) {
                iterationContext.addContext(new IterationContext(elements.get(i)));
                // The element is read once and shared by both children so they describe the same
                // operation.
                IElement element_1 = elements.get(i);
                // The two children are called in this order for each operation: first the cell
                // node, then the second child.
                m6_1_9_1_1(element_1, i, elements.size(), iterationContext);
                m6_1_9_1_2(element_1, i, elements.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Fills column 0 with the operation signature built by its children in a fixed order: return
     * type, space, name, space, "(", parameters, then the last child. Reordering the calls changes
     * the printed signature.
     */
    private void m6_1_9_1_1(IElement element, int index, int size, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeinstance = new NodeInstance();
            nodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeinstance.setContext(activationContext);
            // The cell's own text is empty; everything in it comes from the child nodes.
            nodeinstance.setParameter("insertionEnabled" , true);
            nodeinstance.setParameter("alignment" , "LEFT");
            nodeinstance.setParameter("text" , "");
            nodeinstance.setParameter("paragraphStyle" , "Normal");
            nodeinstance.setParameter("characterStyle" , "None");
            nodeinstance.setParameter("columnIndex" , 0);
            IProductionBehavior behavior = (IProductionBehavior)nodeinstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeinstance, element, index, size, iterationContext);
            m6_1_9_1_1_1(element, index, size, iterationContext);
            m6_1_9_1_1_2(element, index, size, iterationContext);
            m6_1_9_1_1_3(element, index, size, iterationContext);
            m6_1_9_1_1_4(element, index, size, iterationContext);
            m6_1_9_1_1_5(element, index, size, iterationContext);
            m6_1_9_1_1_6(element, index, size, iterationContext);
            if (behavior.endProduction(nodeinstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the "Return" relation to the return parameter; when there is none the loop does not
     * run and nothing is written for it.
     */
    private void m6_1_9_1_1_1(IElement element, int index, int size, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeinstance = new NodeInstance();
                nodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
                nodeinstance.setContext(activationContext);

                nodeinstance.setInputMetaclass(IOperation.class);

                nodeinstance.setOutputMetaclass(IParameter.class);

                nodeinstance.setParameter("sort" , false);
                nodeinstance.setParameter("outputStereotype" , "None");
                nodeinstance.setParameter("relation" , "Return");
                nodeinstance.setParameter("sequenceMode" , true);
                nodeinstance.setParameter("inputStereotype" , "None");
            AbstractList<IElement> elements = ((INavigationBehavior)nodeinstance.getNodeType().getNodeBehavior()).navigate(nodeinstance, element, index, size, iterationContext);
            filterNodoc(elements);
            for(int i = 0; i < elements.size(); i++) {
                iterationContext.addContext(new IterationContext(elements.get(i)));
                m6_1_9_1_1_1_1(elements.get(i), i, elements.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Resolves the type of a parameter through the "Type" relation and prints the type's name
     * followed by a space.
     */
    private void m6_1_9_1_1_1_1(IElement element, int index, int size, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeinstance = new NodeInstance();
                nodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
                nodeinstance.setContext(activationContext);

                nodeinstance.setInputMetaclass(IParameter.class);

                nodeinstance.setOutputMetaclass(IGeneralClass.class);

                nodeinstance.setParameter("sort" , false);
                nodeinstance.setParameter("outputStereotype" , "None");
                // Only types that are IGeneralClass are kept as output; a parameter with no such
                // type writes nothing, not even the space.
                nodeinstance.setParameter("relation" , "Type");
                nodeinstance.setParameter("sequenceMode" , true);
                nodeinstance.setParameter("inputStereotype" , "None");
            AbstractList<IElement> elements = ((INavigationBehavior)nodeinstance.getNodeType().getNodeBehavior()).navigate(nodeinstance, element, index, size, iterationContext);
            filterNodoc(elements);
            for(int i = 0; i < elements.size(); i++) {
                iterationContext.addContext(new IterationContext(elements.get(i)));
                IElement element_1 = elements.get(i);
                m6_1_9_1_1_1_1_1(element_1, i, elements.size(), iterationContext);
                m6_1_9_1_1_1_1_2(element_1, i, elements.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m6_1_9_1_1_1_1_1(IElement element, int index, int size, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeinstance = new NodeInstance();
            nodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeinstance.setContext(activationContext);
            nodeinstance.setParameter("text" , "$Name");
            nodeinstance.setParameter("characterStyle" , "Policepardfaut");
            IProductionBehavior behavior = (IProductionBehavior)nodeinstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeinstance, element, index, size, iterationContext);
            if (behavior.endProduction(nodeinstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m6_1_9_1_1_1_1_2(IElement element, int index, int size, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeinstance = new NodeInstance();
            nodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeinstance.setContext(activationContext);
            // This space separates the return type from the operation name, so it is written only
            // when a type was found.
            nodeinstance.setParameter("text" , " ");
            nodeinstance.setParameter("characterStyle" , "None");
            IProductionBehavior behavior = (IProductionBehavior)nodeinstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeinstance, element, index, size, iterationContext);
            if (behavior.endProduction(nodeinstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_1_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Prints the operation name, unstyled.
     */
    private void m6_1_9_1_1_2(IElement element, int index, int size, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeinstance = new NodeInstance();
            nodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeinstance.setContext(activationContext);
            nodeinstance.setParameter("text" , "$Name");
            nodeinstance.setParameter("characterStyle" , "None");
            IProductionBehavior behavior = (IProductionBehavior)nodeinstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeinstance, element, index, size, iterationContext);
            if (behavior.endProduction(nodeinstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m6_1_9_1_1_3(IElement element, int index, int size, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeinstance = new NodeInstance();
            nodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeinstance.setContext(activationContext);
            // This space is always written, even when there is no return type, so the name is then
            // followed by a space before "(".
            nodeinstance.setParameter("text" , " ");
            nodeinstance.setParameter("characterStyle" , "None");
            IProductionBehavior behavior = (IProductionBehavior)nodeinstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeinstance, element, index, size, iterationContext);
            if (behavior.endProduction(nodeinstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m6_1_9_1_1_4(IElement element, int index, int size, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeinstance = new NodeInstance();
            nodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeinstance.setContext(activationContext);
            // Only the opening parenthesis is written here; it comes before the parameter list.
            nodeinstance.setParameter("text" , "(");
            nodeinstance.setParameter("characterStyle" , "None");
            IProductionBehavior behavior = (IProductionBehavior)nodeinstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeinstance, element, index, size, iterationContext);
            if (behavior.endProduction(nodeinstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_1_4", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the "IO" relation to the operation's parameters, in model order, and prints each one
     * through a comma-separated list node.
     */
    private void m6_1_9_1_1_5(IElement element, int index, int size, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeinstance = new NodeInstance();
                nodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
                nodeinstance.setContext(activationContext);

                nodeinstance.setInputMetaclass(IOperation.class);

                nodeinstance.setOutputMetaclass(IParameter.class);

                nodeinstance.setParameter("sort" , false);
                nodeinstance.setParameter("outputStereotype" , "None");
                // Only IO parameters are listed; the return parameter is printed earlier through
                // the "Return" relation.
                nodeinstance.setParameter("relation" , "IO");
                nodeinstance.setParameter("sequenceMode" , true);
                nodeinstance.setParameter("inputStereotype" , "None");
            AbstractList<IElement> elements = ((INavigationBehavior)nodeinstance.getNodeType().getNodeBehavior()).navigate(nodeinstance, element, index, size, iterationContext);
            filterNodoc(elements);
            for(int i = 0; i < elements.size(); i++) {
                iterationContext.addContext(new IterationContext(elements.get(i)));
                m6_1_9_1_1_5_1(elements.get(i), i, elements.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_1_5", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Wraps one parameter in the comma-separated list so that parameters are joined by ","; the
     * start and end separators are empty.
     */
    private void m6_1_9_1_1_5_1(IElement element, int index, int size, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeinstance = new NodeInstance();
            nodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeinstance.setContext(activationContext);
            nodeinstance.setParameter("text" , "");
            nodeinstance.setParameter("startSeparator" , "");
            nodeinstance.setParameter("characterStyle" , "Policepardfaut");
            nodeinstance.setParameter("separator" , ",");
            nodeinstance.setParameter("endSeparator" , "");
            IProductionBehavior behavior = (IProductionBehavior)nodeinstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeinstance, element, index, size, iterationContext);
            // The three parts of one parameter are written in this order inside the list entry:
            // passing mode, name, then the third child.
            m6_1_9_1_1_5_1_1(element, index, size, iterationContext);
            m6_1_9_1_1_5_1_2(element, index, size, iterationContext);
            m6_1_9_1_1_5_1_3(element, index, size, iterationContext);
            if (behavior.endProduction(nodeinstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_1_5_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m6_1_9_1_1_5_1_1(IElement element, int index, int size, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeinstance = new NodeInstance();
            nodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeinstance.setContext(activationContext);
            // The trailing space in the text keeps the passing mode apart from the parameter name
            // that follows.
            nodeinstance.setParameter("text" , "$ParameterPassing ");
            nodeinstance.setParameter("characterStyle" , "Emphaseple");
            IProductionBehavior behavior = (IProductionBehavior)nodeinstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeinstance, element, index, size, iterationContext);
            if (behavior.endProduction(nodeinstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_1_5_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m6_1_9_1_1_5_1_2(IElement element, int index, int size, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeinstance = new NodeInstance();
            nodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeinstance.setContext(activationContext);
            // The trailing space keeps the name apart from the part written after it.
            nodeinstance.setParameter("text" , "$Name ");
            nodeinstance.setParameter("characterStyle" , "Policepardfaut");
            IProductionBehavior behavior = (IProductionBehavior)nodeinstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeinstance, element, index, size, iterationContext);
            if (behavior.endProduction(nodeinstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_1_5_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
