package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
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

/**
 * Each private method builds one template node as a NodeInstance, runs its behavior on the current
 * element, and then calls its child node methods in a fixed order. The method name and the first
 * argument of each TemplateNodeException use the same node path.
 */
public class INCOSEDesign implements ITemplate {
    private ActivationContext activationContext;
    private Logger logger;

     /**
      * Writes a literal "(" with no character style before the parameter list of an operation. The
      * matching ")" comes from m8_1_10_1_1_6.
      */
     private void m8_1_10_1_1_4(IElement currentElement, int currentPosition, int currentOrdinal, IterationContext iterationContext) throws TemplateNodeException {
        
        try {
        // Create a new Element instance for node behavior. 
        NodeInstance element = new NodeInstance();   
        // The node type is given as a class name string, so a mistyped name fails only when
        // getNodeType() runs. That failure then comes back wrapped by the generic catch below.
        element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        // The context must be set before getNodeType() and the behavior calls, because it is also
        // the object whose production count goes up.
        element.setContext(activationContext);
        element.setParameter("text", "("); 
        element.setParameter("characterStyle", "None");      
        
        // Selects the production behavior of the node 
        IProductionBehavior simpleNodeBehavior = (IProductionBehavior) element.getNodeType().getNodeBehavior();                         
        // Begin production for the current element  
        simpleNodeBehavior.beginProduction(element,currentElement,currentPosition,currentOrdinal,iterationContext);
         
        
        // The production count goes up only when endProduction reports true. A node that produced
        // nothing is not counted.
        if(simpleNodeBehavior.endProduction(element, iterationContext)) {
            activationContext.incrementProductionCount();
        }
        } catch(TemplateNodeException modelioException) {  
            // A TemplateNodeException from this node or any nested node is rethrown unchanged, so
            // it keeps the path of the node where it first arose and is not renamed to this outer
            // node.
            throw modelioException;
        } catch(Exception javaException) {
            // Any other exception is logged at debug level and then wrapped. Only its localized
            // message goes into the TemplateNodeException, so the original stack trace appears
            // only in the debug log.
            logger.debug(javaException);
            throw new TemplateNodeException("8_1_10_1_1_4", "INCOSEDesign", javaException.getLocalizedMessage());
        }      
    }

    /**
     * Navigates from an IOperation to its IParameter elements through the "IO" relation and emits
     * one list entry per parameter. If the operation has no parameters the loop body never runs
     * and nothing is produced between the brackets.
     */
    private void m8_1_10_1_1_5(IElement currentElement, int currentPosition, int currentOrdinal, IterationContext iterationContext) throws TemplateNodeException { 
               
        try {
        // Create a new Element instance for node behavior. 
        NodeInstance element = new NodeInstance();   
        element.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
        element.setContext(activationContext);
        // The input and output metaclasses must match the relation. This node expects an
        // IOperation as current element and yields IParameter elements.
        element.setInputMetaclass(IOperation.class);
        element.setOutputMetaclass(IParameter.class); 
        element.setParameter("sort", false);
        element.setParameter("outputStereotype", "None");
        element.setParameter("relation", "IO");
        element.setParameter("sequenceMode", true);
        element.setParameter("inputStereotype", "None");
                         
        // Selects the leaf navigation behavior for executing the chosen navigation node. 
        INavigationBehavior navigationBehavior =  (INavigationBehavior) element.getNodeType().getNodeBehavior();                         
        // Apply navigation to the input elements list   
        AbstractList<?> outputElements = navigationBehavior.navigate(element,currentElement,currentPosition,currentOrdinal,iterationContext); 
        // The loop reads the list size after this call. Whatever filterNodoc leaves in the list is
        // exactly what gets iterated and what the ordinal counts.
        filterNodoc((AbstractList<IElement>) outputElements);
        
        // Iterates over the output elements list and executes the following nodes on each one   
        for (int index = 0; index < outputElements.size(); index++) {
            // The ordinal passed to the child is the total count of output elements, and the
            // position is the zero-based index. For example, with 3 parameters the child sees
            // positions 0, 1 and 2, each with ordinal 3.
            int nextOrdinal = outputElements.size();
            // Add the element to set as content for the new iteration 
            IterationContext nextIterationContext = new IterationContext((IElement) outputElements.get(index)); 
            // The pushed context makes the current output element available while the child runs.
            // It must be popped after each child call so that contexts do not pile up across
            // iterations.
            iterationContext.addContext(nextIterationContext);
             
            // Apply the node behavior for each output elements.
            m8_1_10_1_1_5_1((IElement) outputElements.get(index), index, nextOrdinal, iterationContext);
            
            // Remove element context that was previously set for the iteration 
            iterationContext.removeContext();
        } 
        
        } catch(TemplateNodeException modelioException) {  
            throw modelioException;
        } catch(Exception javaException) {
            logger.debug(javaException);
            throw new TemplateNodeException("8_1_10_1_1_5", "INCOSEDesign", javaException.getLocalizedMessage());
        }      
    }

    /**
     * Emits one entry of a comma-separated list for a parameter. The three child nodes run between
     * beginProduction and endProduction so that their output lands inside this list entry, in the
     * order passing mode, name, type.
     */
    private void m8_1_10_1_1_5_1(IElement currentElement, int currentPosition, int currentOrdinal, IterationContext iterationContext) throws TemplateNodeException {
        
        try {
        // Create a new Element instance for node behavior. 
        NodeInstance element = new NodeInstance();   
        element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
        element.setContext(activationContext);
        element.setParameter("text", ""); 
        element.setParameter("startSeparator", ""); 
        element.setParameter("characterStyle", "Policepardfaut"); 
        // The separator "," goes between entries, and the start and end separators are empty. Only
        // the parentheses from the sibling nodes surround the list.
        element.setParameter("separator", ","); 
        element.setParameter("endSeparator", "");       
        
        // Selects the production behavior of the node 
        IProductionBehavior simpleNodeBehavior = (IProductionBehavior) element.getNodeType().getNodeBehavior();                         
        // Begin production for the current element  
        simpleNodeBehavior.beginProduction(element,currentElement,currentPosition,currentOrdinal,iterationContext);
         
        // Apply the Node behavior for currentElement 
        m8_1_10_1_1_5_1_1(currentElement, currentPosition, currentOrdinal, iterationContext);
        
        // Apply the Node behavior for currentElement 
        m8_1_10_1_1_5_1_2(currentElement, currentPosition, currentOrdinal, iterationContext);
        
        // Apply the Node behavior for currentElement 
        m8_1_10_1_1_5_1_3(currentElement, currentPosition, currentOrdinal, iterationContext);
        
        // endProduction must come after all child nodes. Calling it earlier would close the list
        // entry before the children write into it.
        if(simpleNodeBehavior.endProduction(element, iterationContext)) {
            activationContext.incrementProductionCount();
        }
        } catch(TemplateNodeException modelioException) {  
            throw modelioException;
        } catch(Exception javaException) {
            logger.debug(javaException);
            throw new TemplateNodeException("8_1_10_1_1_5_1", "INCOSEDesign", javaException.getLocalizedMessage());
        }      
    }

    /**
     * Writes the parameter passing value, styled "Emphaseple", followed by a space so that it does
     * not run into the name.
     */
    private void m8_1_10_1_1_5_1_1(IElement currentElement, int currentPosition, int currentOrdinal, IterationContext iterationContext) throws TemplateNodeException {
        
        try {
        // Create a new Element instance for node behavior. 
        NodeInstance element = new NodeInstance();   
        element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        element.setContext(activationContext);
        // "$ParameterPassing" is a placeholder filled from the current element, which here is an
        // IParameter.
        element.setParameter("text", "$ParameterPassing "); 
        element.setParameter("characterStyle", "Emphaseple");      
        
        // Selects the production behavior of the node 
        IProductionBehavior simpleNodeBehavior = (IProductionBehavior) element.getNodeType().getNodeBehavior();                         
        // Begin production for the current element  
        simpleNodeBehavior.beginProduction(element,currentElement,currentPosition,currentOrdinal,iterationContext);
         
        
        if(simpleNodeBehavior.endProduction(element, iterationContext)) {
            activationContext.incrementProductionCount();
        }
        } catch(TemplateNodeException modelioException) {  
            throw modelioException;
        } catch(Exception javaException) {
            logger.debug(javaException);
            throw new TemplateNodeException("8_1_10_1_1_5_1_1", "INCOSEDesign", javaException.getLocalizedMessage());
        }      
    }

    /**
     * Writes the parameter name followed by a space that separates it from the type written next.
     */
    private void m8_1_10_1_1_5_1_2(IElement currentElement, int currentPosition, int currentOrdinal, IterationContext iterationContext) throws TemplateNodeException {
        
        try {
        // Create a new Element instance for node behavior. 
        NodeInstance element = new NodeInstance();   
        element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        element.setContext(activationContext);
        element.setParameter("text", "$Name "); 
        element.setParameter("characterStyle", "Policepardfaut");      
        
        // Selects the production behavior of the node 
        IProductionBehavior simpleNodeBehavior = (IProductionBehavior) element.getNodeType().getNodeBehavior();                         
        // Begin production for the current element  
        simpleNodeBehavior.beginProduction(element,currentElement,currentPosition,currentOrdinal,iterationContext);
         
        
        if(simpleNodeBehavior.endProduction(element, iterationContext)) {
            activationContext.incrementProductionCount();
        }
        } catch(TemplateNodeException modelioException) {  
            throw modelioException;
        } catch(Exception javaException) {
            logger.debug(javaException);
            throw new TemplateNodeException("8_1_10_1_1_5_1_2", "INCOSEDesign", javaException.getLocalizedMessage());
        }      
    }

    /**
     * Navigates from an IParameter to its type through the "Type" relation, restricted to
     * IGeneralClass. A parameter whose type is not an IGeneralClass yields an empty list, and no
     * type name is written.
     */
    private void m8_1_10_1_1_5_1_3(IElement currentElement, int currentPosition, int currentOrdinal, IterationContext iterationContext) throws TemplateNodeException { 
               
        try {
        // Create a new Element instance for node behavior. 
        NodeInstance element = new NodeInstance();   
        element.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
        element.setContext(activationContext);
        element.setInputMetaclass(IParameter.class);
        element.setOutputMetaclass(IGeneralClass.class); 
        element.setParameter("sort", false);
        element.setParameter("outputStereotype", "None");
        element.setParameter("relation", "Type");
        element.setParameter("sequenceMode", true);
        element.setParameter("inputStereotype", "None");
                         
        // Selects the leaf navigation behavior for executing the chosen navigation node. 
        INavigationBehavior navigationBehavior =  (INavigationBehavior) element.getNodeType().getNodeBehavior();                         
        // Apply navigation to the input elements list   
        AbstractList<?> outputElements = navigationBehavior.navigate(element,currentElement,currentPosition,currentOrdinal,iterationContext); 
        filterNodoc((AbstractList<IElement>) outputElements);
        
        // Iterates over the output elements list and executes the following nodes on each one   
        for (int index = 0; index < outputElements.size(); index++) {
            // Same ordinal rule as in m8_1_10_1_1_5: the ordinal is the list size and the position
            // is the zero-based index.
            int nextOrdinal = outputElements.size();
            // Add the element to set as content for the new iteration 
            IterationContext nextIterationContext = new IterationContext((IElement) outputElements.get(index)); 
            iterationContext.addContext(nextIterationContext);
             
            // Apply the node behavior for each output elements.
            m8_1_10_1_1_5_1_3_1((IElement) outputElements.get(index), index, nextOrdinal, iterationContext);
            
            // Remove element context that was previously set for the iteration 
            iterationContext.removeContext();
        } 
        
        } catch(TemplateNodeException modelioException) {  
            throw modelioException;
        } catch(Exception javaException) {
            logger.debug(javaException);
            throw new TemplateNodeException("8_1_10_1_1_5_1_3", "INCOSEDesign", javaException.getLocalizedMessage());
        }      
    }

    /**
     * Writes the type name. Unlike the name node, it has no trailing space because it is the last
     * item of the list entry.
     */
    private void m8_1_10_1_1_5_1_3_1(IElement currentElement, int currentPosition, int currentOrdinal, IterationContext iterationContext) throws TemplateNodeException {
        
        try {
        // Create a new Element instance for node behavior. 
        NodeInstance element = new NodeInstance();   
        element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        element.setContext(activationContext);
        element.setParameter("text", "$Name"); 
        element.setParameter("characterStyle", "Policepardfaut");      
        
        // Selects the production behavior of the node 
        IProductionBehavior simpleNodeBehavior = (IProductionBehavior) element.getNodeType().getNodeBehavior();                         
        // Begin production for the current element  
        simpleNodeBehavior.beginProduction(element,currentElement,currentPosition,currentOrdinal,iterationContext);
         
        
        if(simpleNodeBehavior.endProduction(element, iterationContext)) {
            activationContext.incrementProductionCount();
        }
        } catch(TemplateNodeException modelioException) {  
            throw modelioException;
        } catch(Exception javaException) {
            logger.debug(javaException);
            throw new TemplateNodeException("8_1_10_1_1_5_1_3_1", "INCOSEDesign", javaException.getLocalizedMessage());
        }      
    }

    /**
     * Writes a literal ")" that closes the parameter list opened by m8_1_10_1_1_4. It does not
     * depend on how many parameters were listed.
     */
    private void m8_1_10_1_1_6(IElement currentElement, int currentPosition, int currentOrdinal, IterationContext iterationContext) throws TemplateNodeException {
        
        try {
        // Create a new Element instance for node behavior. 
        NodeInstance element = new NodeInstance();   
        element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        element.setContext(activationContext);
        element.setParameter("text", ")"); 
        element.setParameter("characterStyle", "None");      
        
        // Selects the production behavior of the node 
        IProductionBehavior simpleNodeBehavior = (IProductionBehavior) element.getNodeType().getNodeBehavior();                         
        // Begin production for the current element  
        simpleNodeBehavior.beginProduction(element,currentElement,currentPosition,currentOrdinal,iterationContext);
         
        
        if(simpleNodeBehavior.endProduction(element, iterationContext)) {
            activationContext.incrementProductionCount();
        }
        } catch(TemplateNodeException modelioException) {  
            throw modelioException;
        } catch(Exception javaException) {
            logger.debug(javaException);
            throw new TemplateNodeException("8_1_10_1_1_6", "INCOSEDesign", javaException.getLocalizedMessage());
        }      
    }

    /**
     * Second table cell, at column index 1. The description notes and the owned behaviors are
     * written inside it, in that order, between beginProduction and endProduction.
     */
    private void m8_1_10_1_2(IElement currentElement, int currentPosition, int currentOrdinal, IterationContext iterationContext) throws TemplateNodeException {
        
        try {
        // Create a new Element instance for node behavior. 
        NodeInstance element = new NodeInstance();   
        element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
        element.setContext(activationContext);
        // With insertion disabled and empty text, the cell content comes only from the child nodes
        // called below.
        element.setParameter("insertionEnabled", false); 
        element.setParameter("alignment", "LEFT"); 
        element.setParameter("text", ""); 
        element.setParameter("paragraphStyle", "Normal"); 
        element.setParameter("characterStyle", "None"); 
        element.setParameter("columnIndex", 1);       
        
        // Selects the production behavior of the node 
        IProductionBehavior simpleNodeBehavior = (IProductionBehavior) element.getNodeType().getNodeBehavior();                         
        // Begin production for the current element  
        simpleNodeBehavior.beginProduction(element,currentElement,currentPosition,currentOrdinal,iterationContext);
         
        // Apply the Node behavior for currentElement 
        m8_1_10_1_2_1(currentElement, currentPosition, currentOrdinal, iterationContext);
        
        // Apply the Node behavior for currentElement 
        m8_1_10_1_2_2(currentElement, currentPosition, currentOrdinal, iterationContext);
        
        // The cell is closed only after both children have run, so their paragraphs stay inside
        // this cell.
        if(simpleNodeBehavior.endProduction(element, iterationContext)) {
            activationContext.incrementProductionCount();
        }
        } catch(TemplateNodeException modelioException) {  
            throw modelioException;
        } catch(Exception javaException) {
            logger.debug(javaException);
            throw new TemplateNodeException("8_1_10_1_2", "INCOSEDesign", javaException.getLocalizedMessage());
        }      
    }

    /**
     * Iterates over the notes named "description" that are attached to the current model element.
     * Each note becomes one paragraph, and an element without such notes adds nothing to the cell.
     */
    private void m8_1_10_1_2_1(IElement currentElement, int currentPosition, int currentOrdinal, IterationContext iterationContext)
            throws TemplateNodeException {

        try {
            // Create a new Element instance for node behavior.
            NodeInstance element = new NodeInstance();
            element.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            element.setContext(activationContext);
            element.setInputMetaclass(IModelElement.class);
            element.setOutputMetaclass(INote.class);
            // Only notes with this exact name are selected. Other notes on the element are not
            // listed.
            element.setParameter("noteName", "description");
            element.setParameter("sort", false);
            element.setParameter("sequenceMode", true);

            // Selects the leaf navigation behavior for executing the chosen navigation node.
            INavigationBehavior navigationBehavior = (INavigationBehavior) element.getNodeType()
                    .getNodeBehavior();
            // Apply navigation to the input elements list
            AbstractList<?> outputElements = navigationBehavior.navigate(element, currentElement,
                    currentPosition, currentOrdinal, iterationContext);
            filterNodoc( (AbstractList<IElement>) outputElements);
            

            // Iterates over the output elements list and executes the following nodes on each one
            for (int index = 0; index < outputElements.size(); index++) {
                // The ordinal is the number of matching notes, not the count of notes of every
                // kind on the element.
                int nextOrdinal = outputElements.size();
                // Add the element to set as content for the new iteration
                IterationContext nextIterationContext = new IterationContext(
                        (IElement) outputElements.get(index));
                iterationContext.addContext(nextIterationContext);

                // Apply the node behavior for each output elements.
                m8_1_10_1_2_1_1((IElement) outputElements.get(index), index, nextOrdinal,
                        iterationContext);

                // Remove element context that was previously set for the iteration
                iterationContext.removeContext();
            }
         } catch (TemplateNodeException modelioException) {
            throw modelioException;
        } catch (Exception javaException) {
            logger.debug(javaException);
            throw new TemplateNodeException("8_1_10_1_2_1", "INCOSEDesign",
                    javaException.getLocalizedMessage());
        }
    }

    /**
     * Writes the content of one note as a "Normal" paragraph.
     */
    private void m8_1_10_1_2_1_1(IElement currentElement, int currentPosition, int currentOrdinal, IterationContext iterationContext)
            throws TemplateNodeException {

        try {
            // Create a new Element instance for node behavior.
            NodeInstance element = new NodeInstance();
            element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            element.setContext(activationContext);
            element.setParameter("text", "$Content");
            element.setParameter("paragraphStyle", "Normal");
            element.setParameter("characterStyle", "None");
            // The paragraph is kept even when the note content is empty, so every matching note
            // still takes one line in the cell.
            element.setParameter("removeEmptyParagraph", false);

            // Selects the production behavior of the node
            IProductionBehavior simpleNodeBehavior = (IProductionBehavior) element.getNodeType()
                    .getNodeBehavior();
            // Begin production for the current element
            simpleNodeBehavior.beginProduction(element, currentElement, currentPosition,
                    currentOrdinal, iterationContext);

            if (simpleNodeBehavior.endProduction(element, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException modelioException) {
            throw modelioException;
        } catch (Exception javaException) {
            logger.debug(javaException);
            throw new TemplateNodeException("8_1_10_1_2_1_1", "INCOSEDesign",
                    javaException.getLocalizedMessage());
        }
    }

    /**
     * Navigates from an IOperation to its owned behaviors. For each behavior, five child nodes run
     * in a fixed order inside one pushed context.
     */
    private void m8_1_10_1_2_2(IElement currentElement, int currentPosition, int currentOrdinal, IterationContext iterationContext)
            throws TemplateNodeException {

        try {
            // Create a new Element instance for node behavior.
            NodeInstance element = new NodeInstance();
            element.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            element.setContext(activationContext);
            element.setInputMetaclass(IOperation.class);
            element.setOutputMetaclass(IBehavior.class);
            element.setParameter("sort", false);
            element.setParameter("outputStereotype", "None");
            // The "OwnedBehavior" relation with output metaclass IBehavior covers every behavior
            // kind. The later filter nodes pick out activities and interactions.
            element.setParameter("relation", "OwnedBehavior");
            element.setParameter("sequenceMode", true);
            element.setParameter("inputStereotype", "None");

            // Selects the leaf navigation behavior for executing the chosen navigation node.
            INavigationBehavior navigationBehavior = (INavigationBehavior) element.getNodeType()
                    .getNodeBehavior();
            // Apply navigation to the input elements list
            AbstractList<?> outputElements = navigationBehavior.navigate(element, currentElement,
                    currentPosition, currentOrdinal, iterationContext);
            filterNodoc((AbstractList<IElement>) outputElements);

            // Iterates over the output elements list and executes the following nodes on each one
            for (int index = 0; index < outputElements.size(); index++) {
                // All five child calls for the same behavior share the same index and ordinal.
                int nextOrdinal = outputElements.size();
                // Add the element to set as content for the new iteration
                IterationContext nextIterationContext = new IterationContext(
                        (IElement) outputElements.get(index));
                iterationContext.addContext(nextIterationContext);

                // Apply the node behavior for each output elements.
                IElement outputElement = (IElement) outputElements.get(index);
                // The five calls must stay between addContext and removeContext, so that each one
                // sees the same behavior as its current context.
                m8_1_10_1_2_2_1(outputElement, index, nextOrdinal, iterationContext);
                m8_1_10_1_2_2_2(outputElement, index, nextOrdinal, iterationContext);
                m8_1_10_1_2_2_3(outputElement, index, nextOrdinal, iterationContext);
                m8_1_10_1_2_2_4(outputElement, index, nextOrdinal, iterationContext);
                m8_1_10_1_2_2_5(outputElement, index, nextOrdinal, iterationContext);
                
                // Remove element context that was previously set for the iteration
                iterationContext.removeContext();
            }

         } catch (TemplateNodeException modelioException) {
            throw modelioException;
        } catch (Exception javaException) {
            logger.debug(javaException);
            throw new TemplateNodeException("8_1_10_1_2_2", "INCOSEDesign",
                    javaException.getLocalizedMessage());
        }
    }

    /**
     * Opens a paragraph that holds the "See also:" list.
     */
    private void m8_1_10_1_2_2_1(IElement currentElement, int currentPosition, int currentOrdinal, IterationContext iterationContext)
            throws TemplateNodeException {

        try {
            // Create a new Element instance for node behavior.
            NodeInstance element = new NodeInstance();
            element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            element.setContext(activationContext);
            element.setParameter("text", "");
            element.setParameter("paragraphStyle", "Normal");
            element.setParameter("characterStyle", "None");
            // Unlike the note paragraphs, this one is removed when it ends up empty, so a behavior
            // that produces no list text leaves no blank line.
            element.setParameter("removeEmptyParagraph", true);

            // Selects the production behavior of the node
            IProductionBehavior simpleNodeBehavior = (IProductionBehavior) element.getNodeType()
                    .getNodeBehavior();
            // Begin production for the current element
            simpleNodeBehavior.beginProduction(element, currentElement, currentPosition,
                    currentOrdinal, iterationContext);

            // Apply the Node behavior for currentElement
            m8_1_10_1_2_2_1_1(currentElement, currentPosition, currentOrdinal, iterationContext);
            
            // endProduction runs after the child has written, so the decision to remove the empty
            // paragraph sees the child output.
            if (simpleNodeBehavior.endProduction(element, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException modelioException) {
            throw modelioException;
        } catch (Exception javaException) {
            logger.debug(javaException);
            throw new TemplateNodeException("8_1_10_1_2_2_1", "INCOSEDesign",
                    javaException.getLocalizedMessage());
        }
    }

    /**
     * Writes a comma-separated list node that starts with "See also:", styled "Emphaseple". Its
     * separator and end separator are empty strings, and it has no child nodes.
     */
    private void m8_1_10_1_2_2_1_1(IElement currentElement, int currentPosition, int currentOrdinal, IterationContext iterationContext)
            throws TemplateNodeException {

        try {
            // Create a new Element instance for node behavior.
            NodeInstance element = new NodeInstance();
            element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            element.setContext(activationContext);
            element.setParameter("text", "");
            element.setParameter("startSeparator", "See also:");
            element.setParameter("characterStyle", "Emphaseple");
            element.setParameter("separator", "");
            element.setParameter("endSeparator", "");

            // Selects the production behavior of the node
            IProductionBehavior simpleNodeBehavior = (IProductionBehavior) element.getNodeType()
                    .getNodeBehavior();
            // Begin production for the current element
            simpleNodeBehavior.beginProduction(element, currentElement, currentPosition,
                    currentOrdinal, iterationContext);


            if (simpleNodeBehavior.endProduction(element, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException modelioException) {
            throw modelioException;
        } catch (Exception javaException) {
            logger.debug(javaException);
            throw new TemplateNodeException("8_1_10_1_2_2_1_1", "INCOSEDesign",
                    javaException.getLocalizedMessage());
        }
    }

    /**
     * Keeps the current behavior only when it is an IActivity. With an empty name filter and no
     * stereotypes set, the input and output metaclasses alone decide what passes.
     */
    private void m8_1_10_1_2_2_2(IElement currentElement, int currentPosition, int currentOrdinal, IterationContext iterationContext)
            throws TemplateNodeException {

        try {
            // Create a new Element instance for node behavior.
            NodeInstance element = new NodeInstance();
            element.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            element.setContext(activationContext);
            element.setInputMetaclass(IActivity.class);
            element.setOutputMetaclass(IActivity.class);
            element.setParameter("sort", false);
            element.setParameter("nameFilter", "");
            element.setParameter("sequenceMode", true);
            element.setParameter("parentFilterStereotype", "None");
            element.setParameter("inputStereotype", "None");

            // Selects the leaf navigation behavior for executing the chosen navigation node.
            INavigationBehavior navigationBehavior = (INavigationBehavior) element.getNodeType()
                    .getNodeBehavior();
            // Apply navigation to the input elements list
            AbstractList<?> outputElements = navigationBehavior.navigate(element, currentElement,
                    currentPosition, currentOrdinal, iterationContext);
            filterNodoc((AbstractList<IElement>) outputElements);
            // Iterates over the output elements list and executes the following nodes on each one
            for (int index = 0; index < outputElements.size(); index++) {
                // For a single behavior the ordinal here is 1 when it passes the filter. When it
                // does not pass, the loop does not run.
                int nextOrdinal = outputElements.size();
                // Add the element to set as content for the new iteration
                IterationContext nextIterationContext = new IterationContext(
                        (IElement) outputElements.get(index));
                iterationContext.addContext(nextIterationContext);

                // Apply the node behavior for each output elements.
                m8_1_10_1_2_2_2_1((IElement) outputElements.get(index), index, nextOrdinal,
                        iterationContext);

                // Remove element context that was previously set for the iteration
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException modelioException) {
            throw modelioException;
        } catch (Exception javaException) {
            logger.debug(javaException);
            throw new TemplateNodeException("8_1_10_1_2_2_2", "INCOSEDesign",
                    javaException.getLocalizedMessage());
        }
    }

    /**
     * Writes one paragraph, "Activity ", followed by a reference to the activity, styled
     * "Policepardfaut".
     */
    private void m8_1_10_1_2_2_2_1(IElement currentElement, int currentPosition, int currentOrdinal, IterationContext iterationContext)
            throws TemplateNodeException {

        try {
            // Create a new Element instance for node behavior.
            NodeInstance element = new NodeInstance();
            element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            element.setContext(activationContext);
            element.setParameter("text", "Activity ");
            element.setParameter("paragraphStyle", "Normal");
            element.setParameter("characterStyle", "Policepardfaut");
            // The paragraph is kept even if the reference adds nothing, so the word "Activity"
            // still appears.
            element.setParameter("removeEmptyParagraph", false);

            // Selects the production behavior of the node
            IProductionBehavior simpleNodeBehavior = (IProductionBehavior) element.getNodeType()
                    .getNodeBehavior();
            // Begin production for the current element
            simpleNodeBehavior.beginProduction(element, currentElement, currentPosition,
                    currentOrdinal, iterationContext);

            // Apply the Node behavior for currentElement
            m8_1_10_1_2_2_2_1_1(currentElement, currentPosition, currentOrdinal,
                    iterationContext);

            // The reference child is written before this call, so it falls inside the same
            // paragraph as the "Activity " text.
            if (simpleNodeBehavior.endProduction(element, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException modelioException) {
            throw modelioException;
        } catch (Exception javaException) {
            logger.debug(javaException);
            throw new TemplateNodeException("8_1_10_1_2_2_2_1", "INCOSEDesign",
                    javaException.getLocalizedMessage());
        }
    }

    /**
     * Writes a reference node whose text is the name of the current element, which here is the
     * filtered activity.
     */
    private void m8_1_10_1_2_2_2_1_1(IElement currentElement, int currentPosition, int currentOrdinal, IterationContext iterationContext)
            throws TemplateNodeException {

        try {
            // Create a new Element instance for node behavior.
            NodeInstance element = new NodeInstance();
            element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            element.setContext(activationContext);
            element.setParameter("text", "$Name");

            // Selects the production behavior of the node
            IProductionBehavior simpleNodeBehavior = (IProductionBehavior) element.getNodeType()
                    .getNodeBehavior();
            // Begin production for the current element
            simpleNodeBehavior.beginProduction(element, currentElement, currentPosition,
                    currentOrdinal, iterationContext);


            if (simpleNodeBehavior.endProduction(element, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException modelioException) {
            throw modelioException;
        } catch (Exception javaException) {
            logger.debug(javaException);
            throw new TemplateNodeException("8_1_10_1_2_2_2_1_1", "INCOSEDesign",
                    javaException.getLocalizedMessage());
        }
    }

    /**
     * Keeps the current behavior only when it is an IInteraction, in the same way as the activity
     * filter in m8_1_10_1_2_2_2.
     */
    private void m8_1_10_1_2_2_3(IElement currentElement, int currentPosition, int currentOrdinal, IterationContext iterationContext)
            throws TemplateNodeException {

        try {
            // Create a new Element instance for node behavior.
            NodeInstance element = new NodeInstance();
            element.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            element.setContext(activationContext);
            element.setInputMetaclass(IInteraction.class);
            element.setOutputMetaclass(IInteraction.class);
            element.setParameter("sort", false);
            element.setParameter("nameFilter", "");
            element.setParameter("sequenceMode", true);
            element.setParameter("parentFilterStereotype", "None");
            element.setParameter("inputStereotype", "None");

            // Selects the leaf navigation behavior for executing the chosen navigation node.
            INavigationBehavior navigationBehavior = (INavigationBehavior) element.getNodeType()
                    .getNodeBehavior();
            // Apply navigation to the input elements list
            AbstractList<?> outputElements = navigationBehavior.navigate(element, currentElement,
                    currentPosition, currentOrdinal, iterationContext);
            filterNodoc((AbstractList<IElement>) outputElements);

            // Iterates over the output elements list and executes the following nodes on each one
            for (int index = 0; index < outputElements.size(); index++) {
                // Same rule as for the activity filter: the ordinal is 1 when the behavior passes,
                // and the loop is skipped when it does not.
                int nextOrdinal = outputElements.size();
                // Add the element to set as content for the new iteration
                IterationContext nextIterationContext = new IterationContext(
                        (IElement) outputElements.get(index));
                iterationContext.addContext(nextIterationContext);

                // Apply the node behavior for each output elements.
                m8_1_10_1_2_2_3_1((IElement) outputElements.get(index), index, nextOrdinal,
                        iterationContext);

                // Remove element context that was previously set for the iteration
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException modelioException) {
            throw modelioException;
        } catch (Exception javaException) {
            logger.debug(javaException);
            throw new TemplateNodeException("8_1_10_1_2_2_3", "INCOSEDesign",
                    javaException.getLocalizedMessage());
        }
    }

}
