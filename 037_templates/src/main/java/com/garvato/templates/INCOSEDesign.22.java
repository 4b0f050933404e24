package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template whose methods each stand for one template node. Each method's name suffix is
 * the node identifier reported in its TemplateNodeException. Production nodes open with
 * beginProduction, run their children, and close with endProduction. Navigation nodes push an
 * iteration context for each element they produce.
 */
public class INCOSEDesign implements ITemplate {
private ActivationContext activationContext;
private Logger logger;

/**
 * Writes the "State Machine" label paragraph for the context element. It is identified as node
 * 7_1_10_1_2_2_5_1 in any error it raises.
 */
private void m7_1_10_1_2_2_5_1(IElement context, int ctxIndex, int ctxCard,
                               IterationContext iterationContext) throws TemplateNodeException {
    try {     
        NodeInstance nodeInstance = new NodeInstance();
        // Paragraph that writes the fixed label followed by the name of the context element, which
        // is produced by the nested reference node.
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("text", "State Machine ");
        nodeInstance.setParameter("paragraphStyle", "Normal");
        nodeInstance.setParameter("characterStyle", "Policepardfaut");
        // Kept false so the paragraph is emitted even when the nested reference resolves to
        // nothing.
        nodeInstance.setParameter("removeEmptyParagraph", false);
        
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
        // beginProduction opens the paragraph. The nested reference node must run between this
        // call and endProduction so it lands inside the paragraph, after the fixed text.
        productionBehavior.beginProduction(nodeInstance, context, ctxIndex, ctxCard, iterationContext);
        
        // Management of sub-template
        m7_1_10_1_2_2_5_1_1(context, ctxIndex, ctxCard, iterationContext);
		
        // The production count goes up only when endProduction reports true, so a node that
        // produces nothing is not counted. endProduction must stay after the sub-template call so
        // the reference text is placed inside this paragraph.
        if (productionBehavior.endProduction(nodeInstance, iterationContext))
            activationContext.incrementProductionCount();
    } catch (TemplateNodeException e) {
        // Rethrow TemplateNodeException without wrapping
        throw e;
    } catch (Exception e) {
        // Any other failure is logged at debug level and wrapped with this node's identifier and
        // the template name. Only the localized message is carried into the new exception.
        logger.debug(e);
        throw new TemplateNodeException("7_1_10_1_2_2_5_1", "INCOSEDesign", e.getLocalizedMessage());
    }
}

/**
 * Inserts a reference to the context element inside the enclosing paragraph. It has no children,
 * so begin and end follow each other directly.
 */
private void m7_1_10_1_2_2_5_1_1(IElement context, int ctxIndex, int ctxCard,
                                 IterationContext iterationContext) throws TemplateNodeException {
    try {     
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("text", "$Name");
        
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
        productionBehavior.beginProduction(nodeInstance, context, ctxIndex, ctxCard, iterationContext);
		
        if (productionBehavior.endProduction(nodeInstance, iterationContext))
            activationContext.incrementProductionCount();
    } catch (TemplateNodeException e) {
        // Rethrow TemplateNodeException without wrapping
        throw e;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("7_1_10_1_2_2_5_1_1", "INCOSEDesign", e.getLocalizedMessage());
    }
}

/**
 * Builds the two-column attribute table of the context block. The rows are filled by the
 * navigation in m7_1_11_1, which runs between beginProduction and endProduction.
 */
private void m7_1_11(IElement context, int ctxIndex, int ctxCard,
                     IterationContext iterationContext) throws TemplateNodeException {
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
        // Only header titles 0 and 1 are non-empty. They match the cells written with columnIndex
        // 0 and 1, and nbLines is set to 2. The other header titles up to index 49 are passed as
        // empty strings.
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
        // This must agree with the highest columnIndex used by the row cells plus one. Indices 0
        // and 1 give 2.
        nodeInstance.setParameter("nbLines", 2);
        // $Name here refers to the element passed into this method, the block, not to the
        // attributes listed in the rows.
        nodeInstance.setParameter("caption", "Attributes of Block \"$Name\"");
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
        productionBehavior.beginProduction(nodeInstance, context, ctxIndex, ctxCard, iterationContext);
        
        // Management of sub-template
        m7_1_11_1(context, ctxIndex, ctxCard, iterationContext);
		
        if (productionBehavior.endProduction(nodeInstance, iterationContext))
            activationContext.incrementProductionCount();
    } catch (TemplateNodeException e) {
        // Rethrow TemplateNodeException without wrapping
        throw e;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("7_1_11", "INCOSEDesign", e.getLocalizedMessage());
    }
}

/**
 * Navigates from the classifier to its attributes through the "Part" relation and emits one row
 * per attribute. If the list is empty after filtering, the table gets no data rows.
 */
private void m7_1_11_1(IElement context, int ctxIndex, int ctxCard,
                       IterationContext iterationContext) throws TemplateNodeException {
    try {     
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setInputMetaclass(IClassifier.class);
        nodeInstance.setOutputMetaclass(IAttribute.class);
        nodeInstance.setParameter("sort", false);
        nodeInstance.setParameter("outputStereotype", "None");
        nodeInstance.setParameter("relation", "Part");
        nodeInstance.setParameter("sequenceMode", true);
        nodeInstance.setParameter("inputStereotype", "None");
        
        AbstractList<IElement> outputList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, context, ctxIndex, ctxCard, iterationContext);
        // The list is filtered before the loop, so ctxIndex and ctxCard given to the cells count
        // only the elements that remain. For example, with 4 attributes of which 1 is filtered
        // out, the cells see indices 0 to 2 and a cardinality of 3.
        filterNodoc(outputList);
        for (int i = 0; i < outputList.size(); i++) {
            // The current element is pushed onto the iteration context before its cells are
            // produced. It is popped after both cells are done, so each push is matched by one
            // removeContext per element.
            iterationContext.addContext(new IterationContext(outputList.get(i)));
            IElement currentElement = (IElement) outputList.get(i);
            
            // Management of sub-template
            m7_1_11_1_1(currentElement, i, outputList.size(), iterationContext);

            // Both cells receive the same attribute and index. Column 0 must be produced before
            // column 1 to keep the cells in order within the row.
            m7_1_11_1_2(currentElement, i, outputList.size(), iterationContext);
            
            iterationContext.removeContext();
        }
    } catch (TemplateNodeException e) {
        // Rethrow TemplateNodeException without wrapping
        throw e;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("7_1_11_1", "INCOSEDesign", e.getLocalizedMessage());
    }
}

/**
 * Column 0 of an attribute row. Five character nodes are written in sequence: the name, " : ", the
 * multiplicity range, a space, and the name of each type found by navigation.
 */
private void m7_1_11_1_1(IElement context, int ctxIndex, int ctxCard,
                         IterationContext iterationContext) throws TemplateNodeException {
    try {     
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
        nodeInstance.setContext(activationContext);
        // This cell enables insertion, while the description cell in column 1 sets it to false.
        nodeInstance.setParameter("insertionEnabled", true);
        nodeInstance.setParameter("alignment", "LEFT");
        nodeInstance.setParameter("text", "");
        nodeInstance.setParameter("paragraphStyle", "Normal");
        nodeInstance.setParameter("characterStyle", "None");
        nodeInstance.setParameter("columnIndex", 0);
        
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
        productionBehavior.beginProduction(nodeInstance, context, ctxIndex, ctxCard, iterationContext);
        
        // Management of sub-template
        m7_1_11_1_1_1(context, ctxIndex, ctxCard, iterationContext);
		
        // Management of sub-template
        m7_1_11_1_1_2(context, ctxIndex, ctxCard, iterationContext);
		
        // Management of sub-template
        m7_1_11_1_1_3(context, ctxIndex, ctxCard, iterationContext);
		
        // Management of sub-template
        m7_1_11_1_1_4(context, ctxIndex, ctxCard, iterationContext);
		
        // Management of sub-template
        m7_1_11_1_1_5(context, ctxIndex, ctxCard, iterationContext);
		
        if (productionBehavior.endProduction(nodeInstance, iterationContext))
            activationContext.incrementProductionCount();
    } catch (TemplateNodeException e) {
        // Rethrow TemplateNodeException without wrapping
        throw e;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("7_1_11_1_1", "INCOSEDesign", e.getLocalizedMessage());
    }
}

/**
 * Writes the attribute's name as the first fragment of the column 0 cell.
 */
private void m7_1_11_1_1_1(IElement context, int ctxIndex, int ctxCard,
                           IterationContext iterationContext) throws TemplateNodeException {
    try {     
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("text", "$Name");
        nodeInstance.setParameter("characterStyle", "None");
        
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
        productionBehavior.beginProduction(nodeInstance, context, ctxIndex, ctxCard, iterationContext);
		
        if (productionBehavior.endProduction(nodeInstance, iterationContext))
            activationContext.incrementProductionCount();
    } catch (TemplateNodeException e) {
        // Rethrow TemplateNodeException without wrapping
        throw e;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("7_1_11_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
    }
}

/**
 * Separator between the attribute name and its multiplicity.
 */
private void m7_1_11_1_1_2(IElement context, int ctxIndex, int ctxCard,
                           IterationContext iterationContext) throws TemplateNodeException {
    try {     
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("text", " : ");
        nodeInstance.setParameter("characterStyle", "None");
        
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
        productionBehavior.beginProduction(nodeInstance, context, ctxIndex, ctxCard, iterationContext);
		
        if (productionBehavior.endProduction(nodeInstance, iterationContext))
            activationContext.incrementProductionCount();
    } catch (TemplateNodeException e) {
        // Rethrow TemplateNodeException without wrapping
        throw e;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("7_1_11_1_1_2", "INCOSEDesign", e.getLocalizedMessage());
    }
}

/**
 * Writes both multiplicity bounds of the attribute inside square brackets, separated by "..".
 */
private void m7_1_11_1_1_3(IElement context, int ctxIndex, int ctxCard,
                           IterationContext iterationContext) throws TemplateNodeException {
    try {     
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
        nodeInstance.setParameter("characterStyle", "None");
        
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
        productionBehavior.beginProduction(nodeInstance, context, ctxIndex, ctxCard, iterationContext);
		
        if (productionBehavior.endProduction(nodeInstance, iterationContext))
            activationContext.incrementProductionCount();
    } catch (TemplateNodeException e) {
        // Rethrow TemplateNodeException without wrapping
        throw e;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("7_1_11_1_1_3", "INCOSEDesign", e.getLocalizedMessage());
    }
}

/**
 * Single space between the multiplicity and the type name.
 */
private void m7_1_11_1_1_4(IElement context, int ctxIndex, int ctxCard,
                           IterationContext iterationContext) throws TemplateNodeException {
    try {     
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("text", " ");
        nodeInstance.setParameter("characterStyle", "None");
        
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
        productionBehavior.beginProduction(nodeInstance, context, ctxIndex, ctxCard, iterationContext);
		
        if (productionBehavior.endProduction(nodeInstance, iterationContext))
            activationContext.incrementProductionCount();
    } catch (TemplateNodeException e) {
        // Rethrow TemplateNodeException without wrapping
        throw e;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("7_1_11_1_1_4", "INCOSEDesign", e.getLocalizedMessage());
    }
}

/**
 * Follows the "Type" relation from the attribute to a general class. Each result writes its name.
 * If nothing is found after filtering, the cell ends with the trailing space written before this
 * node.
 */
private void m7_1_11_1_1_5(IElement context, int ctxIndex, int ctxCard,
                           IterationContext iterationContext) throws TemplateNodeException {
    try {     
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setInputMetaclass(IAttribute.class);
        nodeInstance.setOutputMetaclass(IGeneralClass.class);
        nodeInstance.setParameter("sort", false);
        nodeInstance.setParameter("outputStereotype", "None");
        nodeInstance.setParameter("relation", "Type");
        nodeInstance.setParameter("sequenceMode", true);
        nodeInstance.setParameter("inputStereotype", "None");
        
        AbstractList<IElement> outputList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, context, ctxIndex, ctxCard, iterationContext);
        filterNodoc(outputList);
        for (int i = 0; i < outputList.size(); i++) {
            iterationContext.addContext(new IterationContext(outputList.get(i)));
            
            // Management of sub-template
            m7_1_11_1_1_5_1(outputList.get(i), i, outputList.size(), iterationContext);
            
            iterationContext.removeContext();
        }
    } catch (TemplateNodeException e) {
        // Rethrow TemplateNodeException without wrapping
        throw e;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("7_1_11_1_1_5", "INCOSEDesign", e.getLocalizedMessage());
    }
}

private void m7_1_11_1_1_5_1(IElement context, int ctxIndex, int ctxCard,
                             IterationContext iterationContext) throws TemplateNodeException {
    try {     
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("text", "$Name");
        nodeInstance.setParameter("characterStyle", "None");
        
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
        productionBehavior.beginProduction(nodeInstance, context, ctxIndex, ctxCard, iterationContext);
		
        if (productionBehavior.endProduction(nodeInstance, iterationContext))
            activationContext.incrementProductionCount();
    } catch (TemplateNodeException e) {
        // Rethrow TemplateNodeException without wrapping
        throw e;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("7_1_11_1_1_5_1", "INCOSEDesign", e.getLocalizedMessage());
    }
}

/**
 * Column 1 of an attribute row. It holds one paragraph per "description" note attached to the
 * attribute, and stays empty when there are none.
 */
private void m7_1_11_1_2(IElement context, int ctxIndex, int ctxCard,
                         IterationContext iterationContext) throws TemplateNodeException {
    try {     
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("insertionEnabled", false);
        nodeInstance.setParameter("alignment", "BOTH");
        nodeInstance.setParameter("text", "");
        nodeInstance.setParameter("paragraphStyle", "Normal");
        nodeInstance.setParameter("characterStyle", "None");
        nodeInstance.setParameter("columnIndex", 1);
        
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
        productionBehavior.beginProduction(nodeInstance, context, ctxIndex, ctxCard, iterationContext);
        
        // Management of sub-template
        m7_1_11_1_2_1(context, ctxIndex, ctxCard, iterationContext);
		
        if (productionBehavior.endProduction(nodeInstance, iterationContext))
            activationContext.incrementProductionCount();
    } catch (TemplateNodeException e) {
        // Rethrow TemplateNodeException without wrapping
        throw e;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("7_1_11_1_2", "INCOSEDesign", e.getLocalizedMessage());
    }
}

/**
 * Collects the notes named "description" of the current element. Each remaining note after
 * filtering produces its own paragraph, in navigation order, since sort is false.
 */
private void m7_1_11_1_2_1(IElement context, int ctxIndex, int ctxCard,
                           IterationContext iterationContext) throws TemplateNodeException {
    try {     
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setInputMetaclass(IModelElement.class);
        nodeInstance.setOutputMetaclass(INote.class);
        nodeInstance.setParameter("noteName", "description");
        nodeInstance.setParameter("sort", false);
        nodeInstance.setParameter("sequenceMode", true);
        
        AbstractList<IElement> outputList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, context, ctxIndex, ctxCard, iterationContext);
        filterNodoc(outputList);
        for (int i = 0; i < outputList.size(); i++) {
            iterationContext.addContext(new IterationContext(outputList.get(i)));
            
            // Management of sub-template
            m7_1_11_1_2_1_1(outputList.get(i), i, outputList.size(), iterationContext);
            
            iterationContext.removeContext();
        }
    } catch (TemplateNodeException e) {
        // Rethrow TemplateNodeException without wrapping
        throw e;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("7_1_11_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
    }
}

/**
 * Writes one note's content as a Normal paragraph.
 */
private void m7_1_11_1_2_1_1(IElement context, int ctxIndex, int ctxCard,
                             IterationContext iterationContext) throws TemplateNodeException {
    try {     
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("text", "$Content");
        nodeInstance.setParameter("paragraphStyle", "Normal");
        nodeInstance.setParameter("characterStyle", "None");
        // False keeps a paragraph even for a note with empty content.
        nodeInstance.setParameter("removeEmptyParagraph", false);
        
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
        productionBehavior.beginProduction(nodeInstance, context, ctxIndex, ctxCard, iterationContext);
		
        if (productionBehavior.endProduction(nodeInstance, iterationContext))
            activationContext.incrementProductionCount();
    } catch (TemplateNodeException e) {
        // Rethrow TemplateNodeException without wrapping
        throw e;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("7_1_11_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
    }
}

/**
 * Builds the two-column association table of the context block, with the same layout settings as
 * the attribute table. The rows are produced by m7_1_12_1 between begin and end.
 */
private void m7_1_12(IElement context, int ctxIndex, int ctxCard,
                     IterationContext iterationContext) throws TemplateNodeException {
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
        // $Name refers to the block passed to this method.
        nodeInstance.setParameter("caption", "Associations of Block \"$Name\"");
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
        productionBehavior.beginProduction(nodeInstance, context, ctxIndex, ctxCard, iterationContext);
        
        // Management of sub-template
        m7_1_12_1(context, ctxIndex, ctxCard, iterationContext);
		
        if (productionBehavior.endProduction(nodeInstance, iterationContext))
            activationContext.incrementProductionCount();
    } catch (TemplateNodeException e) {
        // Rethrow TemplateNodeException without wrapping
        throw e;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("7_1_12", "INCOSEDesign", e.getLocalizedMessage());
    }
}

}
