package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template that renders a data type's diagrams and an operations table by chaining node
 * instances, each built, configured and run through the node framework. Every step method follows
 * the same pattern: navigation steps push one IterationContext per result and pop it afterwards,
 * and production steps call beginProduction, run any children, then endProduction. Because
 * children run between begin and end, whatever they produce lands inside the parent's output.
 */
public class AnalyseEtConception implements ITemplate {

    // ========================================
    // CLASSE : AnalyseEtConception
    // ========================================
    
    // ========================================
    // CHAMPS
    // ========================================
    
    private ActivationContext activationContext;
    /**
     * Used only at debug level to record the original exception before it is rewrapped, so the
     * stack trace of a wrapped failure is only visible when debug logging is enabled.
     */
    private Logger logger;
    
    
    /**
     * 8_1_6 - Diagrammes produits par le type, chacun suivi de ses notes de description.
     */
    private void m8_1_6(IElement element, int attachedIndex, int attachedCount, IterationContext iterationContext) throws TemplateNodeException {
        // Navigation from the element to the diagrams it produces. Each diagram is emitted and
        // then immediately followed by its own description notes, so diagrams and their notes
        // interleave rather than being grouped.
        try {
            // 8_1_6: SmartNavigation - diagrammes (relation "product")
            NodeInstance navigationInstance = new NodeInstance();
            navigationInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationInstance.setContext(activationContext);
            navigationInstance.setInputMetaclass(IDataType.class);
            navigationInstance.setOutputMetaclass(IAbstractDiagram.class);
            navigationInstance.setParameter("sort", false);
            navigationInstance.setParameter("outputStereotype", "None");
            navigationInstance.setParameter("relation", "product");
            navigationInstance.setParameter("sequenceMode", true);
            navigationInstance.setParameter("inputStereotype", "None");
            
            // The behaviour comes from the node type named by the class string set above. That
            // node type class must be set before getNodeType() is called, or there is no type to
            // resolve a behaviour from.
            INavigationBehavior navBehavior = (INavigationBehavior) navigationInstance.getNodeType().getNodeBehavior();
            @SuppressWarnings("rawtypes")
			AbstractList navigationResults = navBehavior.navigate(navigationInstance, element, attachedIndex, attachedCount, iterationContext);
            // Filtering happens in place and before the loop, so the sizes passed down as counts
            // are the sizes after filtering. For example, 3 diagrams with 1 filtered out give the
            // children counts of 2 and indices 0 and 1.
            filterNodoc(navigationResults);
            for(int navigationIndex = 0; navigationIndex < navigationResults.size(); navigationIndex++) { 
                // The pushed context makes the current diagram the subject for $-variables in
                // child nodes. It must be balanced by the removeContext below.
                iterationContext.addContext(new IterationContext((IElement) navigationResults.get(navigationIndex)));
                {
                    IElement subElement = (IElement) navigationResults.get(navigationIndex); 
                    // 8_1_6_1: DiagramNode - diagramme avec son nom en légende
                    this.m8_1_6_1(subElement, navigationIndex, navigationResults.size(), iterationContext);
                    // 8_1_6_2: NoteNavigation - notes de description
                    this.m8_1_6_2(subElement, navigationIndex, navigationResults.size(), iterationContext);
                }
                // This removeContext is not in a finally block. If a child throws, the pushed
                // context stays on the stack and the exception propagates, so the stack stays
                // unbalanced only on a failure path that already aborts this step.
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from a nested step is rethrown unchanged so it keeps the
            // identifier of the innermost failing node. Only other exceptions are rewrapped with
            // this node's identifier.
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // Only the localized message is carried into the new exception. The cause itself is
            // not attached, which is why the debug log above is the only place the original trace
            // appears.
            throw new TemplateNodeException("8_1_6", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Insère le diagramme avec son nom en légende (8_1_6_1).
     */
    private void m8_1_6_1(IElement element, int attachedIndex, int attachedCount, IterationContext iterationContext) throws TemplateNodeException {
        // Emits one diagram with the diagram's own name as caption, because $Name is resolved
        // against the element passed in, which is the diagram pushed by the caller.
        try {
            NodeInstance diagramNodeInstance = new NodeInstance();
            diagramNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            diagramNodeInstance.setContext(activationContext);
            diagramNodeInstance.setParameter("paragraphStyle", "Normal");
            diagramNodeInstance.setParameter("caption", "$Name");
            IProductionBehavior diagramBehavior = (IProductionBehavior) diagramNodeInstance.getNodeType().getNodeBehavior();
            diagramBehavior.beginProduction(diagramNodeInstance, element, attachedIndex, attachedCount, iterationContext);
            // The production count is incremented only when endProduction reports that something
            // was produced, so empty outputs do not count.
            if (diagramBehavior.endProduction(diagramNodeInstance, iterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_6_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Navigue vers les notes de description (8_1_6_2).
     */
    private void m8_1_6_2(IElement element, int attachedIndex, int attachedCount, IterationContext iterationContext) throws TemplateNodeException {
        // Navigation to the notes named "description" on the current element. With sequenceMode
        // true and sort false, the notes keep the order returned by navigation.
        try {
            NodeInstance descriptionNavInstance = new NodeInstance();
            descriptionNavInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            descriptionNavInstance.setContext(activationContext);
            descriptionNavInstance.setInputMetaclass(IModelElement.class);
            descriptionNavInstance.setOutputMetaclass(INote.class);
            descriptionNavInstance.setParameter("noteName", "description");
            descriptionNavInstance.setParameter("sort", false);
            descriptionNavInstance.setParameter("sequenceMode", true);
            INavigationBehavior descriptionNavBehavior = (INavigationBehavior) descriptionNavInstance.getNodeType().getNodeBehavior();
            @SuppressWarnings("rawtypes")
			AbstractList descriptionNotes = descriptionNavBehavior.navigate(descriptionNavInstance, element, attachedIndex, attachedCount, iterationContext);
            // The filter runs in place on the navigation result before counts are taken, as in the
            // diagram step.
            filterNodoc(descriptionNotes);
            for(int descriptionNoteIndex = 0; descriptionNoteIndex < descriptionNotes.size(); descriptionNoteIndex++) { 
                iterationContext.addContext(new IterationContext((IElement) descriptionNotes.get(descriptionNoteIndex)));
                {
                    IElement descriptionNote = (IElement) descriptionNotes.get(descriptionNoteIndex);
                    m8_1_6_2_1(descriptionNote, descriptionNoteIndex, descriptionNotes.size(), iterationContext);
                }
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_6_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Ajoute paragraphe avec contenu de la note (8_1_6_2_1).
     */
    private void m8_1_6_2_1(IElement descriptionNote, int noteIndex, int totalNotes, IterationContext iterationContext)
    throws TemplateNodeException {

        // One paragraph per description note, holding the note's content. With
        // removeEmptyParagraph set to false, an empty note still yields an empty paragraph rather
        // than being skipped.
        try {
            NodeInstance paragraphNodeInstance = new NodeInstance();
            paragraphNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            paragraphNodeInstance.setContext(activationContext);
            paragraphNodeInstance.setParameter("text", "$Content");
            paragraphNodeInstance.setParameter("paragraphStyle", "Normal");
            paragraphNodeInstance.setParameter("characterStyle", "None");
            paragraphNodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraphNodeInstance.getNodeType().getNodeBehavior();
            paragraphBehavior.beginProduction(paragraphNodeInstance, descriptionNote, noteIndex, totalNotes, iterationContext);
            if (paragraphBehavior.endProduction(paragraphNodeInstance, iterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_6_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Ajoute tableau des opérations (8_1_8).
     */
    private void m8_1_8(IElement element, int attachedIndex, int attachedCount, IterationContext iterationContext) throws TemplateNodeException {
        // Builds the two-column operations table: "Nom" and "Description" are the only non-empty
        // header titles, and nbLines is 2. The caption uses $Name of the data type, since the data
        // type is the element passed here. The remaining header titles, up to index 49, are set to
        // empty strings.
        try {
            // 8_1_8 - TableNode creation
            NodeInstance tableNodeInstance = new NodeInstance();
            tableNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            tableNodeInstance.setContext(activationContext);
            
            // Configuration du tableau
            tableNodeInstance.setParameter("headerTitle39", "");
            tableNodeInstance.setParameter("headerTitle38", "");
            tableNodeInstance.setParameter("headerTitle36", "");
            tableNodeInstance.setParameter("headerTitle37", "");
            tableNodeInstance.setParameter("headerTitle34", "");
            tableNodeInstance.setParameter("headerTitle35", "");
            tableNodeInstance.setParameter("headerTitle32", "");
            tableNodeInstance.setParameter("tableWithHeader", true);
            tableNodeInstance.setParameter("headerTitle33", "");
            tableNodeInstance.setParameter("headerTitle30", "");
            tableNodeInstance.setParameter("headerTitle31", "");
            tableNodeInstance.setParameter("headerAlignment", "CENTER");
            tableNodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            tableNodeInstance.setParameter("headerTitle28", "");
            tableNodeInstance.setParameter("headerTitle27", "");
            tableNodeInstance.setParameter("headerTitle29", "");
            tableNodeInstance.setParameter("headerTitle23", "");
            tableNodeInstance.setParameter("headerTitle24", "");
            tableNodeInstance.setParameter("headerTitle25", "");
            tableNodeInstance.setParameter("headerTitle26", "");
            tableNodeInstance.setParameter("headerTitle20", "");
            tableNodeInstance.setParameter("horizontal", true);
            tableNodeInstance.setParameter("headerTitle21", "");
            tableNodeInstance.setParameter("headerTitle22", "");
            tableNodeInstance.setParameter("headerTitle19", "");
            tableNodeInstance.setParameter("headerTitle18", "");
            tableNodeInstance.setParameter("headerTitle17", "");
            tableNodeInstance.setParameter("headerTitle16", "");
            tableNodeInstance.setParameter("headerTitle10", "");
            tableNodeInstance.setParameter("headerTitle11", "");
            tableNodeInstance.setParameter("headerTitle14", "");
            tableNodeInstance.setParameter("headerTitle15", "");
            tableNodeInstance.setParameter("headerTitle0", "Nom");
            tableNodeInstance.setParameter("headerTitle12", "");
            tableNodeInstance.setParameter("headerTitle1", "Description");
            tableNodeInstance.setParameter("headerTitle13", "");
            tableNodeInstance.setParameter("headerTitle2", "");
            tableNodeInstance.setParameter("headerTitle3", "");
            tableNodeInstance.setParameter("headerTitle4", "");
            tableNodeInstance.setParameter("headerTitle5", "");
            tableNodeInstance.setParameter("headerTitle6", "");
            tableNodeInstance.setParameter("headerTitle7", "");
            tableNodeInstance.setParameter("headerTitle8", "");
            tableNodeInstance.setParameter("headerTitle9", "");
            tableNodeInstance.setParameter("headerTitle49", "");
            tableNodeInstance.setParameter("nbLines", 2);
            tableNodeInstance.setParameter("caption", "Opérations du type \"$Name\"");
            tableNodeInstance.setParameter("headerTitle40", "");
            tableNodeInstance.setParameter("tableAlignment", "BOTH");
            tableNodeInstance.setParameter("headerTitle42", "");
            tableNodeInstance.setParameter("headerTitle41", "");
            tableNodeInstance.setParameter("headerTitle44", "");
            tableNodeInstance.setParameter("headerTitle43", "");
            tableNodeInstance.setParameter("headerTitle46", "");
            tableNodeInstance.setParameter("headerTitle45", "");
            tableNodeInstance.setParameter("headerTitle48", "");
            tableNodeInstance.setParameter("headerTitle47", "");
            
            IProductionBehavior tableBehavior = (IProductionBehavior) tableNodeInstance.getNodeType().getNodeBehavior();
            // The table is opened before the operations are navigated, so every cell produced by
            // the rows below belongs to this table. It is closed only after all rows have run.
            // Moving endProduction above the row step would leave the cells outside the table.
            tableBehavior.beginProduction(tableNodeInstance, element, attachedIndex, attachedCount, iterationContext);
            
            // 8_1_8_1 - Navigate to operations
            this.m8_1_8_1(element, attachedIndex, attachedCount, iterationContext);
            
            if (tableBehavior.endProduction(tableNodeInstance, iterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Navigue vers les opérations (8_1_8_1).
     */
    private void m8_1_8_1(IElement element, int attachedIndex, int attachedCount, IterationContext iterationContext)
    throws TemplateNodeException {

        // One table row per operation reached through the "Part" relation from the data type. Each
        // row gets the signature cell first and the description second, and this order matches
        // columns 0 and 1.
        try {
            // 8_1_8_1 - SmartNavigation - Part
            NodeInstance opNavInstance = new NodeInstance();
            opNavInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            opNavInstance.setContext(activationContext);
            opNavInstance.setInputMetaclass(IDataType.class);
            opNavInstance.setOutputMetaclass(IOperation.class);
            opNavInstance.setParameter("sort", false);
            opNavInstance.setParameter("outputStereotype", "None");
            opNavInstance.setParameter("relation", "Part");
            opNavInstance.setParameter("sequenceMode", true);
            opNavInstance.setParameter("inputStereotype", "None");
            INavigationBehavior opNavBehavior = (INavigationBehavior) opNavInstance.getNodeType().getNodeBehavior();
            @SuppressWarnings("rawtypes")
			AbstractList operations = opNavBehavior.navigate(opNavInstance, element, attachedIndex, attachedCount, iterationContext);
            filterNodoc(operations);
            for(int opIndex = 0; opIndex < operations.size(); opIndex++) {
                iterationContext.addContext(new IterationContext((IElement) operations.get(opIndex)));
                {
                    IElement operation = (IElement) operations.get(opIndex);
                    // 8_1_8_1_1 - Operation signature cell
                    this.m8_1_8_1_1(operation, opIndex, operations.size(), iterationContext);
                    // 8_1_8_1_2 - Operation description
                    this.m8_1_8_1_2(operation, opIndex, operations.size(), iterationContext);
                }
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Ajoute la cellule de signature de l'opération (8_1_8_1_1).
     */
    private void m8_1_8_1_1(IElement operation, int opIndex, int totalOps, IterationContext iterationContext)
    throws TemplateNodeException {

        // Cell for column 0 containing the operation signature. Its text is empty, and all content
        // comes from the child steps run between begin and end.
        try {
            // 8_1_8_1_1 - CellNode
            NodeInstance cellNodeInstance = new NodeInstance();
            cellNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            cellNodeInstance.setContext(activationContext);
            cellNodeInstance.setParameter("insertionEnabled", true);
            cellNodeInstance.setParameter("alignment", "LEFT");
            cellNodeInstance.setParameter("text", "");
            cellNodeInstance.setParameter("paragraphStyle", "Normal");
            cellNodeInstance.setParameter("characterStyle", "None");
            cellNodeInstance.setParameter("columnIndex", 0);
            IProductionBehavior cellBehavior = (IProductionBehavior) cellNodeInstance.getNodeType().getNodeBehavior();
            // The child steps build the signature in order: return type, name, space, "(",
            // parameters, ")". For example, an operation "get" returning Foo with parameters a and
            // b renders roughly as "Foo get (a,b)". Reordering these calls changes the text.
            cellBehavior.beginProduction(cellNodeInstance, operation, opIndex, totalOps, iterationContext);
            
            // 8_1_8_1_1_1 - Add return type
            this.m8_1_8_1_1_1(operation, opIndex, totalOps, iterationContext);
            
            // 8_1_8_1_1_2 - Operation name
            this.m8_1_8_1_1_2(operation, opIndex, totalOps, iterationContext);
            
            // 8_1_8_1_1_3 - Spacer
            this.m8_1_8_1_1_3(operation, opIndex, totalOps, iterationContext);
            
            // 8_1_8_1_1_4 - Opening parenthesis
            this.m8_1_8_1_1_4(operation, opIndex, totalOps, iterationContext);
            
            // 8_1_8_1_1_5 - Parameters list
            this.m8_1_8_1_1_5(operation, opIndex, totalOps, iterationContext);
            
            // 8_1_8_1_1_6 - Closing parenthesis
            this.m8_1_8_1_1_6(operation, opIndex, totalOps, iterationContext);
            
            if (cellBehavior.endProduction(cellNodeInstance, iterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Ajoute le type de retour (8_1_8_1_1_1).
     */
    private void m8_1_8_1_1_1(IElement operation, int opIndex, int totalOps, IterationContext iterationContext)
    throws TemplateNodeException {

        // Navigates to the return parameter. If there is none, nothing is emitted, and the
        // signature then starts directly with the operation name.
        try {
            // 8_1_8_1_1_1 - NavigateSmartNavigation - Return
            NodeInstance returnNavInstance = new NodeInstance();
            returnNavInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            returnNavInstance.setContext(activationContext);
            returnNavInstance.setInputMetaclass(IOperation.class);
            returnNavInstance.setOutputMetaclass(IParameter.class);
            returnNavInstance.setParameter("sort", false);
            returnNavInstance.setParameter("outputStereotype", "None");
            returnNavInstance.setParameter("relation", "Return");
            returnNavInstance.setParameter("sequenceMode", true);
            returnNavInstance.setParameter("inputStereotype", "None");
            INavigationBehavior returnNavBehavior = (INavigationBehavior) returnNavInstance.getNodeType().getNodeBehavior();
            @SuppressWarnings("rawtypes")
			AbstractList returnParams = returnNavBehavior.navigate(returnNavInstance, operation, opIndex, totalOps, iterationContext);
            filterNodoc(returnParams);
            for(int paramIndex = 0; paramIndex < returnParams.size(); paramIndex++) {
                iterationContext.addContext(new IterationContext((IElement) returnParams.get(paramIndex)));
                {
                    IElement returnParam = (IElement) returnParams.get(paramIndex);
                    // 8_1_8_1_1_1_1 - Navigate return type
                    this.m8_1_8_1_1_1_1(returnParam, paramIndex, returnParams.size(), iterationContext);
                }
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Ajoute le nom du type de retour (8_1_8_1_1_1_1).
     */
    private void m8_1_8_1_1_1_1(IElement returnParam, int paramIndex, int totalParams, IterationContext iterationContext)
    throws TemplateNodeException {

        // Navigates from the return parameter to its type. Each type found emits its name followed
        // by a space, which separates it from the operation name.
        try {
            // 8_1_8_1_1_1_1 - NavigateSmartNavigation - Type
            NodeInstance typeNavInstance = new NodeInstance();
            typeNavInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            typeNavInstance.setContext(activationContext);
            typeNavInstance.setInputMetaclass(IParameter.class);
            typeNavInstance.setOutputMetaclass(IGeneralClass.class);
            typeNavInstance.setParameter("sort", false);
            typeNavInstance.setParameter("outputStereotype", "None");
            typeNavInstance.setParameter("relation", "Type");
            typeNavInstance.setParameter("sequenceMode", true);
            typeNavInstance.setParameter("inputStereotype", "None");
            INavigationBehavior typeNavBehavior = (INavigationBehavior) typeNavInstance.getNodeType().getNodeBehavior();
            @SuppressWarnings("rawtypes")
			AbstractList types = typeNavBehavior.navigate(typeNavInstance, returnParam, paramIndex, totalParams, iterationContext);
            filterNodoc(types);
            for(int typeIndex = 0; typeIndex < types.size(); typeIndex++) {
                iterationContext.addContext(new IterationContext((IElement) types.get(typeIndex)));
                {
                    IElement type = (IElement) types.get(typeIndex);
                    // 8_1_8_1_1_1_1_1 - Text adder for type name
                    this.m8_1_8_1_1_1_1_1(type, typeIndex, types.size(), iterationContext);
                    // 8_1_8_1_1_1_1_2 - Text adder for spacer
                    this.m8_1_8_1_1_1_1_2(type, typeIndex, types.size(), iterationContext);
                }
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Ajoute le texte du nom du type (8_1_8_1_1_1_1_1).
     */
    private void m8_1_8_1_1_1_1_1(IElement type, int typeIndex, int totalTypes, IterationContext iterationContext)
    throws TemplateNodeException {

        // The type name uses the character style "Policepardfaut", unlike the operation name,
        // which uses "None".
        try {
            // 8_1_8_1_1_1_1_1 - CharacterNode - $Name
            NodeInstance typeNameInstance = new NodeInstance();
            typeNameInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            typeNameInstance.setContext(activationContext);
            typeNameInstance.setParameter("text", "$Name");
            typeNameInstance.setParameter("characterStyle", "Policepardfaut");
            IProductionBehavior typeNameBehavior = (IProductionBehavior) typeNameInstance.getNodeType().getNodeBehavior();
            typeNameBehavior.beginProduction(typeNameInstance, type, typeIndex, totalTypes, iterationContext);
            if (typeNameBehavior.endProduction(typeNameInstance, iterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Ajoute le spacer du type (8_1_8_1_1_1_1_2).
     */
    private void m8_1_8_1_1_1_1_2(IElement type, int typeIndex, int totalTypes, IterationContext iterationContext)
    throws TemplateNodeException {

        // Trailing space after the return type name. Because it sits inside the type loop, it is
        // emitted only when a type was found.
        try {
            // 8_1_8_1_1_1_1_2 - CharacterNode - espace
            NodeInstance spacerInstance = new NodeInstance();
            spacerInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            spacerInstance.setContext(activationContext);
            spacerInstance.setParameter("text", " ");
            spacerInstance.setParameter("characterStyle", "None");
            IProductionBehavior spacerBehavior = (IProductionBehavior) spacerInstance.getNodeType().getNodeBehavior();
            spacerBehavior.beginProduction(spacerInstance, type, typeIndex, totalTypes, iterationContext);
            if (spacerBehavior.endProduction(spacerInstance, iterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_1_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Ajoute le nom de l'opération (8_1_8_1_1_2).
     */
    private void m8_1_8_1_1_2(IElement operation, int opIndex, int totalOps, IterationContext iterationContext)
    throws TemplateNodeException {

        try {
            // 8_1_8_1_1_2 - CharacterNode - $Name
            NodeInstance nameInstance = new NodeInstance();
            nameInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nameInstance.setContext(activationContext);
            nameInstance.setParameter("text", "$Name");
            nameInstance.setParameter("characterStyle", "None");
            IProductionBehavior nameBehavior = (IProductionBehavior) nameInstance.getNodeType().getNodeBehavior();
            nameBehavior.beginProduction(nameInstance, operation, opIndex, totalOps, iterationContext);
            if (nameBehavior.endProduction(nameInstance, iterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Ajoute le spacer du nom (8_1_8_1_1_3).
     */
    private void m8_1_8_1_1_3(IElement operation, int opIndex, int totalOps, IterationContext iterationContext)
    throws TemplateNodeException {

        // Space between the operation name and "(" is always emitted, even when the parameter list
        // is empty, giving for example "get ()".
        try {
            // 8_1_8_1_1_3 - CharacterNode - espace
            NodeInstance spacerInstance = new NodeInstance();
            spacerInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            spacerInstance.setContext(activationContext);
            spacerInstance.setParameter("text", " ");
            spacerInstance.setParameter("characterStyle", "None");
            IProductionBehavior spacerBehavior = (IProductionBehavior) spacerInstance.getNodeType().getNodeBehavior();
            spacerBehavior.beginProduction(spacerInstance, operation, opIndex, totalOps, iterationContext);
            if (spacerBehavior.endProduction(spacerInstance, iterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Ajoute la parenthèse ouvrante (8_1_8_1_1_4).
     */
    private void m8_1_8_1_1_4(IElement operation, int opIndex, int totalOps, IterationContext iterationContext)
    throws TemplateNodeException {

        try {
            // 8_1_8_1_1_4 - CharacterNode - "("
            NodeInstance openParenInstance = new NodeInstance();
            openParenInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            openParenInstance.setContext(activationContext);
            openParenInstance.setParameter("text", "(");
            openParenInstance.setParameter("characterStyle", "None");
            IProductionBehavior openParenBehavior = (IProductionBehavior) openParenInstance.getNodeType().getNodeBehavior();
            openParenBehavior.beginProduction(openParenInstance, operation, opIndex, totalOps, iterationContext);
            if (openParenBehavior.endProduction(openParenInstance, iterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_1_4", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Ajoute la liste des paramètres (8_1_8_1_1_5).
     */
    private void m8_1_8_1_1_5(IElement operation, int opIndex, int totalOps, IterationContext iterationContext)
    throws TemplateNodeException {

        // Navigates to the parameters through the "IO" relation. With no parameters the loop does
        // not run and the cell shows "()" around nothing.
        try {
            // 8_1_8_1_1_5 - NavigateSmartNavigation - IO
            NodeInstance paramNavInstance = new NodeInstance();
            paramNavInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            paramNavInstance.setContext(activationContext);
            paramNavInstance.setInputMetaclass(IOperation.class);
            paramNavInstance.setOutputMetaclass(IParameter.class);
            paramNavInstance.setParameter("sort", false);
            paramNavInstance.setParameter("outputStereotype", "None");
            paramNavInstance.setParameter("relation", "IO");
            paramNavInstance.setParameter("sequenceMode", true);
            paramNavInstance.setParameter("inputStereotype", "None");
            INavigationBehavior paramNavBehavior = (INavigationBehavior) paramNavInstance.getNodeType().getNodeBehavior();
            @SuppressWarnings("rawtypes")
			AbstractList parameters = paramNavBehavior.navigate(paramNavInstance, operation, opIndex, totalOps, iterationContext);
            filterNodoc(parameters);
            for(int paramIndex = 0; paramIndex < parameters.size(); paramIndex++) {
                iterationContext.addContext(new IterationContext((IElement) parameters.get(paramIndex)));
                {
                    IElement parameter = (IElement) parameters.get(paramIndex);
                    // 8_1_8_1_1_5_1 - Add parameter item
                    this.m8_1_8_1_1_5_1(parameter, paramIndex, parameters.size(), iterationContext);
                }
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_1_5", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Ajoute un item de paramètre (8_1_8_1_1_5_1).
     */
    private void m8_1_8_1_1_5_1(IElement parameter, int paramIndex, int totalParams, IterationContext iterationContext)
    throws TemplateNodeException {

        // Wraps each parameter in a comma-separated list node with separator "," and empty start
        // and end separators. The index and total passed here are what let the list node place
        // separators between items rather than around them.
        try {
            // 8_1_8_1_1_5_1 - CommaSeparatedListNode
            NodeInstance commaListInstance = new NodeInstance();
            commaListInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            commaListInstance.setContext(activationContext);
            commaListInstance.setParameter("text", "");
            commaListInstance.setParameter("startSeparator", "");
            commaListInstance.setParameter("characterStyle", "Policepardfaut");
            commaListInstance.setParameter("separator", ",");
            commaListInstance.setParameter("endSeparator", "");
            IProductionBehavior commaListBehavior = (IProductionBehavior) commaListInstance.getNodeType().getNodeBehavior();
            commaListBehavior.beginProduction(commaListInstance, parameter, paramIndex, totalParams, iterationContext);
            
            // The children produce the parameter's parts inside the list item. They must stay
            // between begin and end so that each parameter is delimited as one item.
            this.m8_1_8_1_1_5_1_1(parameter, paramIndex, totalParams, iterationContext);
            
            this.m8_1_8_1_1_5_1_2(parameter, paramIndex, totalParams, iterationContext);
            
            this.m8_1_8_1_1_5_1_3(parameter, paramIndex, totalParams, iterationContext);
            
            if (commaListBehavior.endProduction(commaListInstance, iterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_1_5_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
