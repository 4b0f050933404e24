package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class AnalyseEtConception implements ITemplate {
         
    private Logger logger;
    private ActivationContext activationContext;
    
    
    /**
     * Lists the types of the current parameter and writes each one's name through the child node.
     * An empty navigation result produces nothing and leaves the iteration context unchanged.
     */
    private void m6_1_9_1_1_5_1_3(IElement element, int iterationNumber, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException {
        // declarations
        NodeInstance nodeInstance = null;
        @SuppressWarnings("rawtypes")
        AbstractList output = null;
        // try
        try {
            // Node Instance
            nodeInstance = new NodeInstance();
            // Navigation step: from a parameter, follow its Type relation to the general class it
            // is typed by, unsorted and with no stereotype filter on either side.
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IParameter.class);
            nodeInstance.setOutputMetaclass(IGeneralClass.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Type");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            // Execute behavior
            output = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, element, iterationNumber, iterationTotal, iterationContext);
            // Size and indexes in the loop below are read from the list as it is after this call,
            // so the numbering passed to children counts only the elements that remain.
            filterNodoc(output);;
            
            // for
            for(int i=0; i<output.size(); i++) {
                // iterationContext
                iterationContext.addContext(new IterationContext((IElement)output.get(i)));
                
                // Each child gets its zero-based position and the list size after filtering, so
                // for three types it is called with (0,3), (1,3) and (2,3).
                m6_1_9_1_1_5_1_3_1((IElement)output.get(i),i,output.size(), iterationContext);
                                                       
                // iterationContext
                iterationContext.removeContext();
            }               
        }
        catch (TemplateNodeException e) {
            // Template node failures from deeper levels pass through unchanged, so the node id
            // they carry stays the innermost one rather than this level's.
            throw e;
        }
        catch (Exception e) {
            // Any other exception is logged at debug level and then wrapped with this node's id
            // and template name. Only the localized message is kept, not the cause.
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_1_5_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    
    /**
     * Writes the current element's name as a run of characters in the named character style. It
     * opens no paragraph of its own, so the text joins whatever paragraph the caller has open.
     */
    private void m6_1_9_1_1_5_1_3_1(IElement element, int iterationNumber, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException {
        // declarations
        NodeInstance nodeInstance = null;
        IProductionBehavior nodeBehavior = null;
        // try
        try {
            // Node Instance
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            // Production behavior
            nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The production must be opened before it is closed. The endProduction result decides
            // whether this counts as one produced item.
            nodeBehavior.beginProduction(nodeInstance, element, iterationNumber, iterationTotal, iterationContext);
            
            // Close node
            if(nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                // The production count is raised only when endProduction reports true, so a node
                // whose end reports false adds nothing to the total.
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_1_5_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    
    /**
     * Writes a literal closing parenthesis with no character style, into the paragraph that is
     * currently open.
     */
    private void m6_1_9_1_1_6(IElement element, int iterationNumber, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException {
        // declarations
        NodeInstance nodeInstance = null;
        IProductionBehavior nodeBehavior = null;
        // try
        try {
            // Node Instance
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", ")");
            nodeInstance.setParameter("characterStyle", "None");
            // Production behavior
            nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, iterationNumber, iterationTotal, iterationContext);
            
            // Close node
            if(nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_1_6", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    
    /**
     * Table cell in column index 1, left aligned, with no fixed text. Both children write inside
     * this cell because they run between beginProduction and endProduction.
     */
    private void m6_1_9_1_2(IElement element, int iterationNumber, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException {
        // declarations
        NodeInstance nodeInstance = null;
        IProductionBehavior nodeBehavior = null;
        // try
        try {
            // Node Instance
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled", false);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 1);
            // Production behavior
            nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, iterationNumber, iterationTotal, iterationContext);
            
            
                // The description notes come before the owned behaviours. Swapping these two calls
                // swaps their order in the cell.
                m6_1_9_1_2_1(element,iterationNumber,iterationTotal, iterationContext);
                
                m6_1_9_1_2_2(element,iterationNumber,iterationTotal, iterationContext);
                        
            
            // Close node
            if(nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                // The cell is counted once when it closes, separately from anything its children
                // counted.
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    
    /**
     * Lists the notes named "description" on the current model element, unsorted, and writes each
     * one as a paragraph.
     */
    private void m6_1_9_1_2_1(IElement element, int iterationNumber, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException {
        // declarations
        NodeInstance nodeInstance = null;
        @SuppressWarnings("rawtypes")
        AbstractList output = null;
        // try
        try {
            // Node Instance
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            // Execute behavior
            output = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, element, iterationNumber, iterationTotal, iterationContext);
            // Same rule as the other navigations: only the filtered list is iterated.
            filterNodoc(output);;
            
            // for
            for(int i=0; i<output.size(); i++) {
                // iterationContext
                iterationContext.addContext(new IterationContext((IElement)output.get(i)));
                
                // Each note is pushed as the current iteration context before its paragraph is
                // written and popped afterwards. This keeps the context stack balanced for every
                // element that completes normally.
                m6_1_9_1_2_1_1((IElement)output.get(i),i,output.size(), iterationContext);
                                                       
                // iterationContext
                iterationContext.removeContext();
            }               
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    
    /**
     * Paragraph holding the note's content. It is kept even when empty because
     * removeEmptyParagraph is false.
     */
    private void m6_1_9_1_2_1_1(IElement element, int iterationNumber, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException {
        // declarations
        NodeInstance nodeInstance = null;
        IProductionBehavior nodeBehavior = null;
        // try
        try {
            // Node Instance
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            // Production behavior
            nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, iterationNumber, iterationTotal, iterationContext);
            
            // Close node
            if(nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    
    /**
     * From an operation, follows OwnedBehavior to the behaviours it owns. For each behaviour, the
     * five children run in a fixed order, and each sees the same element, index and total.
     */
    private void m6_1_9_1_2_2(IElement element, int iterationNumber, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException {
        // declarations
        NodeInstance nodeInstance = null;
        @SuppressWarnings("rawtypes")
        AbstractList output = null;
        // try
        try {
            // Node Instance
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IOperation.class);
            nodeInstance.setOutputMetaclass(IBehavior.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedBehavior");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            // Execute behavior
            output = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, element, iterationNumber, iterationTotal, iterationContext);
            // The loop bounds and the totals handed to the five children come from this filtered
            // list.
            filterNodoc(output);;
            
            // for
            for(int i=0; i<output.size(); i++) {
                // iterationContext
                iterationContext.addContext(new IterationContext((IElement)output.get(i)));
                
                // The order of the five calls below is the order of output within each behaviour.
                // All of them run under the same pushed context.
                m6_1_9_1_2_2_1((IElement)output.get(i),i,output.size(), iterationContext);
                
                m6_1_9_1_2_2_2((IElement)output.get(i),i,output.size(), iterationContext);
                
                m6_1_9_1_2_2_3((IElement)output.get(i),i,output.size(), iterationContext);
                
                m6_1_9_1_2_2_4((IElement)output.get(i),i,output.size(), iterationContext);
                
                m6_1_9_1_2_2_5((IElement)output.get(i),i,output.size(), iterationContext);
                                                       
                // iterationContext
                iterationContext.removeContext();
            }               
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    
    /**
     * Paragraph with no text of its own that wraps the "see also" list. Because
     * removeEmptyParagraph is true, the paragraph is dropped when nothing ends up in it.
     */
    private void m6_1_9_1_2_2_1(IElement element, int iterationNumber, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException {
        // declarations
        NodeInstance nodeInstance = null;
        IProductionBehavior nodeBehavior = null;
        // try
        try {
            // Node Instance
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", true);
            // Production behavior
            nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, iterationNumber, iterationTotal, iterationContext);
            
            
                // The list is written inside this paragraph, so it must run before the paragraph
                // is closed.
                m6_1_9_1_2_2_1_1(element,iterationNumber,iterationTotal, iterationContext);
                        
            
            // Close node
            if(nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    
    /**
     * List node with only a start separator. The separator between items and the end separator are
     * empty, so items follow each other with nothing inserted between them.
     */
    private void m6_1_9_1_2_2_1_1(IElement element, int iterationNumber, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException {
        // declarations
        NodeInstance nodeInstance = null;
        IProductionBehavior nodeBehavior = null;
        // try
        try {
            // Node Instance
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("startSeparator", "Voir aussi:");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            nodeInstance.setParameter("separator", "");
            nodeInstance.setParameter("endSeparator", "");
            // Production behavior
            nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, iterationNumber, iterationTotal, iterationContext);
            
            // Close node
            if(nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    
    /**
     * Filters the current behaviour down to activities. Behaviours of any other metaclass give an
     * empty list, so this branch writes nothing for them.
     */
    private void m6_1_9_1_2_2_2(IElement element, int iterationNumber, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException {
        // declarations
        NodeInstance nodeInstance = null;
        @SuppressWarnings("rawtypes")
        AbstractList output = null;
        // try
        try {
            // Node Instance
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IActivity.class);
            nodeInstance.setOutputMetaclass(IActivity.class);
            nodeInstance.setParameter("sort", false);
            // An empty name filter and "None" stereotypes leave the metaclass as the only
            // criterion.
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            // Execute behavior
            output = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, element, iterationNumber, iterationTotal, iterationContext);
            filterNodoc(output);;
            
            // for
            for(int i=0; i<output.size(); i++) {
                // iterationContext
                iterationContext.addContext(new IterationContext((IElement)output.get(i)));
                
                // At most one paragraph is written for each activity that passes the filter.
                m6_1_9_1_2_2_2_1((IElement)output.get(i),i,output.size(), iterationContext);
                                                       
                // iterationContext
                iterationContext.removeContext();
            }               
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    
    /**
     * Paragraph that starts with the literal "Activité " followed by a reference to the activity.
     * It is kept even if the reference writes nothing.
     */
    private void m6_1_9_1_2_2_2_1(IElement element, int iterationNumber, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException {
        // declarations
        NodeInstance nodeInstance = null;
        IProductionBehavior nodeBehavior = null;
        // try
        try {
            // Node Instance
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "Activité ");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            // Production behavior
            nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, iterationNumber, iterationTotal, iterationContext);
            
            
                // The reference is written inside the paragraph, after its fixed prefix text, so
                // it must be called before endProduction.
                m6_1_9_1_2_2_2_1_1(element,iterationNumber,iterationTotal, iterationContext);
                        
            
            // Close node
            if(nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    
    /**
     * Reference node that writes the current element's name.
     */
    private void m6_1_9_1_2_2_2_1_1(IElement element, int iterationNumber, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException {
        // declarations
        NodeInstance nodeInstance = null;
        IProductionBehavior nodeBehavior = null;
        // try
        try {
            // Node Instance
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            // Production behavior
            nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, iterationNumber, iterationTotal, iterationContext);
            
            // Close node
            if(nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    
    /**
     * Same filter as the activity branch, but it keeps interactions.
     */
    private void m6_1_9_1_2_2_3(IElement element, int iterationNumber, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException {
        // declarations
        NodeInstance nodeInstance = null;
        @SuppressWarnings("rawtypes")
        AbstractList output = null;
        // try
        try {
            // Node Instance
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IInteraction.class);
            nodeInstance.setOutputMetaclass(IInteraction.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            // Execute behavior
            output = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, element, iterationNumber, iterationTotal, iterationContext);
            filterNodoc(output);;
            
            // for
            for(int i=0; i<output.size(); i++) {
                // iterationContext
                iterationContext.addContext(new IterationContext((IElement)output.get(i)));
                
                // One paragraph is written for each interaction that passes the filter.
                m6_1_9_1_2_2_3_1((IElement)output.get(i),i,output.size(), iterationContext);
                                                       
                // iterationContext
                iterationContext.removeContext();
            }               
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    
    /**
     * Paragraph with the fixed prefix "Intéraction " followed by a reference to the interaction.
     */
    private void m6_1_9_1_2_2_3_1(IElement element, int iterationNumber, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException {
        // declarations
        NodeInstance nodeInstance = null;
        IProductionBehavior nodeBehavior = null;
        // try
        try {
            // Node Instance
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "Intéraction ");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            // Production behavior
            nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, iterationNumber, iterationTotal, iterationContext);
            
            
                // The reference goes after the prefix, inside the open paragraph.
                m6_1_9_1_2_2_3_1_1(element,iterationNumber,iterationTotal, iterationContext);
                        
            
            // Close node
            if(nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    
    /**
     * Reference node that writes the current element's name.
     */
    private void m6_1_9_1_2_2_3_1_1(IElement element, int iterationNumber, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException {
        // declarations
        NodeInstance nodeInstance = null;
        IProductionBehavior nodeBehavior = null;
        // try
        try {
            // Node Instance
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            // Production behavior
            nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, iterationNumber, iterationTotal, iterationContext);
            
            // Close node
            if(nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    
    /**
     * Same filter again, keeping communication interactions.
     */
    private void m6_1_9_1_2_2_4(IElement element, int iterationNumber, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException {
        // declarations
        NodeInstance nodeInstance = null;
        @SuppressWarnings("rawtypes")
        AbstractList output = null;
        // try
        try {
            // Node Instance
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(ICommunicationInteraction.class);
            nodeInstance.setOutputMetaclass(ICommunicationInteraction.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            // Execute behavior
            output = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, element, iterationNumber, iterationTotal, iterationContext);
            filterNodoc(output);;
            
            // for
            for(int i=0; i<output.size(); i++) {
                // iterationContext
                iterationContext.addContext(new IterationContext((IElement)output.get(i)));
                
                // One paragraph is written for each communication interaction that passes the
                // filter.
                m6_1_9_1_2_2_4_1((IElement)output.get(i),i,output.size(), iterationContext);
                                                       
                // iterationContext
                iterationContext.removeContext();
            }               
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_4", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    
    /**
     * Paragraph with the fixed prefix "Intéraction de communication " followed by the child's
     * output.
     */
    private void m6_1_9_1_2_2_4_1(IElement element, int iterationNumber, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException {
        // declarations
        NodeInstance nodeInstance = null;
        IProductionBehavior nodeBehavior = null;
        // try
        try {
            // Node Instance
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "Intéraction de communication ");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            // Production behavior
            nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, iterationNumber, iterationTotal, iterationContext);
            
            
                // Called while the paragraph is still open, so its output follows the prefix.
                m6_1_9_1_2_2_4_1_1(element,iterationNumber,iterationTotal, iterationContext);
                        
            
            // Close node
            if(nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                // The paragraph is counted only when endProduction returns true.
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_4_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
}
