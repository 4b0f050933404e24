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
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Produces the interface sections of a document. Each private method builds one template node, and
 * its name ends with that node's path, so m6_1_13_1 is a child of m6_1_13. Two tables list what an
 * interface owns: m6_1_13 lists its classes and m6_1_14 lists its data types. Apart from the
 * captions and output metaclasses, both branches are built the same way. A change to one branch
 * usually has to be repeated in the other.
 */
public class INCOSEDesign implements ITemplate {

    /**
     * Every node instance gets this shared context, and each node that reports it produced
     * something increments its production count here.
     */
    private ActivationContext activationContext;
    /**
     * Only used to log unexpected exceptions at debug level before they are wrapped.
     */
    private Logger logger;

    /**
     * Opens the table of classes owned by the interface in item. Rows are filled by m6_1_13_1
     * between beginProduction and endProduction. That call has to stay between them, or the cells
     * will have no open table to attach to.
     */
    private void m6_1_13(com.garvato.modelio.api.model.uml.infrastructure.IElement item, int collectionIndex, int collectionSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
    
            // Construct and set the current node configuration
            com.garvato.templateeditor.newNodes.model.NodeInstance nodeInstance = new com.garvato.templateeditor.newNodes.model.NodeInstance();
            // The node type is given by class name as a string, so a typo only shows up when
            // getNodeType is called at generation time.
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            nodeInstance.setContext(this.activationContext);
            // Parameters
            nodeInstance.setParameter("headerTitle39", "");
            nodeInstance.setParameter("headerTitle38", "");
            nodeInstance.setParameter("headerTitle36", "");
            nodeInstance.setParameter("headerTitle37", "");
            nodeInstance.setParameter("headerTitle34", "");
            nodeInstance.setParameter("headerTitle35", "");
            nodeInstance.setParameter("headerTitle32", "");
            // With a header, the table gets a first row built from headerTitle0 and headerTitle1.
            // The remaining headerTitle entries, up to 49, are set to empty.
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
            // Column 0 holds the name, matching the cell with columnIndex 0 in m6_1_13_1_1.
            // Retitling a column means changing the cell that fills it as well.
            nodeInstance.setParameter("headerTitle0", "Name");
            nodeInstance.setParameter("headerTitle12", "");
            nodeInstance.setParameter("headerTitle1", "Summary");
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
            // This is two columns, and it must agree with the two non-empty header titles and the
            // cells with columnIndex 0 and 1. Adding a column means raising this, setting
            // headerTitle2, and adding a cell with columnIndex 2.
            nodeInstance.setParameter("nbLines", 2);
            // $Name is resolved against the element the table is produced for, which is the
            // interface passed as item, not the listed classes.
            nodeInstance.setParameter("caption", "Owned Classes of Interface \"$Name\"");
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
    
            // Get the current node behaviour
            IProductionBehavior currentBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // Notify the node behaviour that production is about to begin
            currentBehavior.beginProduction(nodeInstance, item, collectionIndex, collectionSize, iterationContext);
    
            // Children run inside the open table. If this throws, endProduction is never reached
            // and the production count is not incremented.
            m6_1_13_1(item, collectionIndex, collectionSize, iterationContext);
    
            // Notify the node behaviour that production is finished
            if (currentBehavior.endProduction(nodeInstance, iterationContext)) {
                // The count only grows when endProduction reports true.
                this.activationContext.incrementProductionCount();
            }
    
        } catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
            // Problem: just forward the error
            throw e;
        } catch (Exception e) {
            // A TemplateNodeException from a child is rethrown unchanged, so it keeps the deepest
            // node id. Only other exceptions are wrapped with this node's id.
            logger.debug(e);
            // The first argument identifies the failing node by its template path and must match
            // the method name suffix.
            throw new com.garvato.documentpublisher.api.exceptions.TemplateNodeException("6_1_13", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the interface to its owned elements and emits one table row per element. The
     * input and output metaclasses restrict this to interfaces in and classes out.
     */
    private void m6_1_13_1(com.garvato.modelio.api.model.uml.infrastructure.IElement item, int collectionIndex, int collectionSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
    
            // Construct and set the current node configuration
            com.garvato.templateeditor.newNodes.model.NodeInstance nodeInstance = new com.garvato.templateeditor.newNodes.model.NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // Item is expected to be an interface, because that is the declared input metaclass
            // for this navigation.
            nodeInstance.setInputMetaclass(IInterface.class);
            // Only owned elements of this metaclass are listed. m6_1_14_1 differs only here, where
            // it lists data types instead.
            nodeInstance.setOutputMetaclass(IClass.class);
            // Parameters
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            // The relation followed is ownership, so only elements directly owned by the interface
            // appear.
            nodeInstance.setParameter("relation", "OwnedElement");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
    
            // Get the current node behaviour
            AbstractList<IElement> currentList = ((com.garvato.templateeditor.newNodes.model.INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, item, collectionIndex, collectionSize, iterationContext);
    
            // This is applied before the loop, and the loop re-reads size on every pass. The count
            // and the collectionSize given to the children therefore reflect the list as it stands
            // after this call.
            this.filterNodoc(currentList);
    
            // Iterate current list
            for (int currentCollectionIndex = 0 ; currentCollectionIndex < currentList.size(); currentCollectionIndex++) {
    
                // The current element is pushed so that $Name and $Content in the cells resolve
                // against the listed element rather than the interface. It is popped after both
                // cells.
                iterationContext.addContext(new com.garvato.documentpublisher.engine.generation.IterationContext(currentList.get(currentCollectionIndex)));
    
                IElement currentItem = currentList.get(currentCollectionIndex);
    
                // Cell 0 must be produced before cell 1 so that the row columns follow the header
                // order.
                m6_1_13_1_1(currentItem, currentCollectionIndex, currentList.size(), iterationContext);
                // Both cells receive the same element, so the name and summary in a row describe
                // the same owned class.
                m6_1_13_1_2(currentItem, currentCollectionIndex, currentList.size(), iterationContext);
    
                // The pop matches the push made at the start of this iteration. Without it,
                // contexts would stack up across rows.
                iterationContext.removeContext();
    
            }
    
        } catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
            // Problem: just forward the error
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new com.garvato.documentpublisher.api.exceptions.TemplateNodeException("6_1_13_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * First column of a row. It wraps a reference to the listed element.
     */
    private void m6_1_13_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement item, int collectionIndex, int collectionSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
    
            // Construct and set the current node configuration
            com.garvato.templateeditor.newNodes.model.NodeInstance nodeInstance = new com.garvato.templateeditor.newNodes.model.NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            // Parameters
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Places this cell under headerTitle0, which is "Name".
            nodeInstance.setParameter("columnIndex", 0);
    
            // Get the current node behaviour
            IProductionBehavior currentBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // Notify the node behaviour that production is about to begin
            currentBehavior.beginProduction(nodeInstance, item, collectionIndex, collectionSize, iterationContext);
    
            // The reference must be produced while the cell is open, between begin and end.
            m6_1_13_1_1_1(item, collectionIndex, collectionSize, iterationContext);
    
            // Notify the node behaviour that production is finished
            if (currentBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
    
        } catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
            // Problem: just forward the error
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new com.garvato.documentpublisher.api.exceptions.TemplateNodeException("6_1_13_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a reference whose text is the element's name. It has no children, so production
     * ends right after it begins.
     */
    private void m6_1_13_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement item, int collectionIndex, int collectionSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
    
            // Construct and set the current node configuration
            com.garvato.templateeditor.newNodes.model.NodeInstance nodeInstance = new com.garvato.templateeditor.newNodes.model.NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);
            // Parameters
            nodeInstance.setParameter("text", "$Name");
    
            // Get the current node behaviour
            IProductionBehavior currentBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // Notify the node behaviour that production is about to begin
            currentBehavior.beginProduction(nodeInstance, item, collectionIndex, collectionSize, iterationContext);
    
            // Notify the node behaviour that production is finished
            if (currentBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
    
        } catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
            // Problem: just forward the error
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new com.garvato.documentpublisher.api.exceptions.TemplateNodeException("6_1_13_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Second column of a row. It holds the element's summary notes.
     */
    private void m6_1_13_1_2(com.garvato.modelio.api.model.uml.infrastructure.IElement item, int collectionIndex, int collectionSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
    
            // Construct and set the current node configuration
            com.garvato.templateeditor.newNodes.model.NodeInstance nodeInstance = new com.garvato.templateeditor.newNodes.model.NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            // Parameters
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Places this cell under headerTitle1, which is "Summary".
            nodeInstance.setParameter("columnIndex", 1);
    
            // Get the current node behaviour
            IProductionBehavior currentBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // Notify the node behaviour that production is about to begin
            currentBehavior.beginProduction(nodeInstance, item, collectionIndex, collectionSize, iterationContext);
    
            // If the element has no summary note, the navigation list is empty and the cell is
            // produced with no content.
            m6_1_13_1_2_1(item, collectionIndex, collectionSize, iterationContext);
    
            // Notify the node behaviour that production is finished
            if (currentBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
    
        } catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
            // Problem: just forward the error
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new com.garvato.documentpublisher.api.exceptions.TemplateNodeException("6_1_13_1_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Lists the notes attached to the element, selected by the note name "summary". Each note
     * becomes a run of text in the summary cell.
     */
    private void m6_1_13_1_2_1(com.garvato.modelio.api.model.uml.infrastructure.IElement item, int collectionIndex, int collectionSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
    
            // Construct and set the current node configuration
            com.garvato.templateeditor.newNodes.model.NodeInstance nodeInstance = new com.garvato.templateeditor.newNodes.model.NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            // Any model element is accepted as input, so the same node works for both the class
            // and the data type rows.
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            // Parameters
            nodeInstance.setParameter("noteName", "summary");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
    
            // Get the current node behaviour
            AbstractList<IElement> currentList = ((com.garvato.templateeditor.newNodes.model.INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, item, collectionIndex, collectionSize, iterationContext);
    
            // As in m6_1_13_1, the loop and collectionSize see the list as it is after this call.
            this.filterNodoc(currentList);
    
            // Iterate current list
            for (int currentCollectionIndex = 0 ; currentCollectionIndex < currentList.size(); currentCollectionIndex++) {
    
                // The note is pushed so that $Content resolves against the note, not the owning
                // element.
                iterationContext.addContext(new com.garvato.documentpublisher.engine.generation.IterationContext(currentList.get(currentCollectionIndex)));
    
                // If an element has several summary notes, they follow each other in list order
                // within one cell, and sort is false.
                m6_1_13_1_2_1_1(currentList.get(currentCollectionIndex), currentCollectionIndex, currentList.size(), iterationContext);
    
                // Pops the note context pushed at the start of this iteration.
                iterationContext.removeContext();
    
            }
    
        } catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
            // Problem: just forward the error
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new com.garvato.documentpublisher.api.exceptions.TemplateNodeException("6_1_13_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the text of one note. It has no children.
     */
    private void m6_1_13_1_2_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement item, int collectionIndex, int collectionSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
    
            // Construct and set the current node configuration
            com.garvato.templateeditor.newNodes.model.NodeInstance nodeInstance = new com.garvato.templateeditor.newNodes.model.NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            // Parameters
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("characterStyle", "None");
    
            // Get the current node behaviour
            IProductionBehavior currentBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // Notify the node behaviour that production is about to begin
            currentBehavior.beginProduction(nodeInstance, item, collectionIndex, collectionSize, iterationContext);
    
            // Notify the node behaviour that production is finished
            if (currentBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
    
        } catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
            // Problem: just forward the error
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new com.garvato.documentpublisher.api.exceptions.TemplateNodeException("6_1_13_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Same layout as m6_1_13, but lists the data types owned by the interface. Keep the header,
     * nbLines and columns in step with the cells below.
     */
    private void m6_1_14(com.garvato.modelio.api.model.uml.infrastructure.IElement item, int collectionIndex, int collectionSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
    
            // Construct and set the current node configuration
            com.garvato.templateeditor.newNodes.model.NodeInstance nodeInstance = new com.garvato.templateeditor.newNodes.model.NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            nodeInstance.setContext(this.activationContext);
            // Parameters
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
            // Column 0 holds the name, matching columnIndex 0 in m6_1_14_1_1.
            nodeInstance.setParameter("headerTitle0", "Name");
            nodeInstance.setParameter("headerTitle12", "");
            nodeInstance.setParameter("headerTitle1", "Summary");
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
            // Two columns, which must agree with the two non-empty titles and with the cells at
            // indexes 0 and 1.
            nodeInstance.setParameter("nbLines", 2);
            // $Name refers to the interface passed in as item.
            nodeInstance.setParameter("caption", "Owned DataTypes of Interface \"$Name\"");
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
    
            // Get the current node behaviour
            IProductionBehavior currentBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // Notify the node behaviour that production is about to begin
            currentBehavior.beginProduction(nodeInstance, item, collectionIndex, collectionSize, iterationContext);
    
            // Rows must be produced while the table is open, before endProduction.
            m6_1_14_1(item, collectionIndex, collectionSize, iterationContext);
    
            // Notify the node behaviour that production is finished
            if (currentBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
    
        } catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
            // Problem: just forward the error
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new com.garvato.documentpublisher.api.exceptions.TemplateNodeException("6_1_14", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the interface to the data types it owns and emits one row for each.
     */
    private void m6_1_14_1(com.garvato.modelio.api.model.uml.infrastructure.IElement item, int collectionIndex, int collectionSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
    
            // Construct and set the current node configuration
            com.garvato.templateeditor.newNodes.model.NodeInstance nodeInstance = new com.garvato.templateeditor.newNodes.model.NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(IInterface.class);
            // This is the only navigation setting that differs from m6_1_13_1, which lists classes
            // instead.
            nodeInstance.setOutputMetaclass(IDataType.class);
            // Parameters
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedElement");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
    
            // Get the current node behaviour
            AbstractList<IElement> currentList = ((com.garvato.templateeditor.newNodes.model.INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, item, collectionIndex, collectionSize, iterationContext);
    
            // Applied before iterating, so the row count and collectionSize come from the list as
            // it stands afterwards.
            this.filterNodoc(currentList);
    
            // Iterate current list
            for (int currentCollectionIndex = 0 ; currentCollectionIndex < currentList.size(); currentCollectionIndex++) {
    
                // The current data type is pushed so that $Name and $Content in the cells resolve
                // against it.
                iterationContext.addContext(new com.garvato.documentpublisher.engine.generation.IterationContext(currentList.get(currentCollectionIndex)));
    
                IElement currentItem = currentList.get(currentCollectionIndex);
    
                // Cell 0 comes before cell 1 to match the header order.
                m6_1_14_1_1(currentItem, currentCollectionIndex, currentList.size(), iterationContext);
                m6_1_14_1_2(currentItem, currentCollectionIndex, currentList.size(), iterationContext);
    
                // Pops the data type context pushed at the start of this iteration.
                iterationContext.removeContext();
    
            }
    
        } catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
            // Problem: just forward the error
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new com.garvato.documentpublisher.api.exceptions.TemplateNodeException("6_1_14_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Name column of a data type row.
     */
    private void m6_1_14_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement item, int collectionIndex, int collectionSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
    
            // Construct and set the current node configuration
            com.garvato.templateeditor.newNodes.model.NodeInstance nodeInstance = new com.garvato.templateeditor.newNodes.model.NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            // Parameters
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Sits under headerTitle0, which is "Name".
            nodeInstance.setParameter("columnIndex", 0);
    
            // Get the current node behaviour
            IProductionBehavior currentBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // Notify the node behaviour that production is about to begin
            currentBehavior.beginProduction(nodeInstance, item, collectionIndex, collectionSize, iterationContext);
    
            m6_1_14_1_1_1(item, collectionIndex, collectionSize, iterationContext);
    
            // Notify the node behaviour that production is finished
            if (currentBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
    
        } catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
            // Problem: just forward the error
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new com.garvato.documentpublisher.api.exceptions.TemplateNodeException("6_1_14_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Reference to the data type's name. It has no children.
     */
    private void m6_1_14_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement item, int collectionIndex, int collectionSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
    
            // Construct and set the current node configuration
            com.garvato.templateeditor.newNodes.model.NodeInstance nodeInstance = new com.garvato.templateeditor.newNodes.model.NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);
            // Parameters
            nodeInstance.setParameter("text", "$Name");
    
            // Get the current node behaviour
            IProductionBehavior currentBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // Notify the node behaviour that production is about to begin
            currentBehavior.beginProduction(nodeInstance, item, collectionIndex, collectionSize, iterationContext);
    
            // Notify the node behaviour that production is finished
            if (currentBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
    
        } catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
            // Problem: just forward the error
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new com.garvato.documentpublisher.api.exceptions.TemplateNodeException("6_1_14_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Summary column of a data type row.
     */
    private void m6_1_14_1_2(com.garvato.modelio.api.model.uml.infrastructure.IElement item, int collectionIndex, int collectionSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
    
            // Construct and set the current node configuration
            com.garvato.templateeditor.newNodes.model.NodeInstance nodeInstance = new com.garvato.templateeditor.newNodes.model.NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            // Parameters
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Sits under headerTitle1, which is "Summary".
            nodeInstance.setParameter("columnIndex", 1);
    
            // Get the current node behaviour
            IProductionBehavior currentBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // Notify the node behaviour that production is about to begin
            currentBehavior.beginProduction(nodeInstance, item, collectionIndex, collectionSize, iterationContext);
    
            // With no summary note, this cell stays empty.
            m6_1_14_1_2_1(item, collectionIndex, collectionSize, iterationContext);
    
            // Notify the node behaviour that production is finished
            if (currentBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
    
        } catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
            // Problem: just forward the error
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new com.garvato.documentpublisher.api.exceptions.TemplateNodeException("6_1_14_1_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Lists the "summary" notes of the data type.
     */
    private void m6_1_14_1_2_1(com.garvato.modelio.api.model.uml.infrastructure.IElement item, int collectionIndex, int collectionSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
    
            // Construct and set the current node configuration
            com.garvato.templateeditor.newNodes.model.NodeInstance nodeInstance = new com.garvato.templateeditor.newNodes.model.NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            // The input is any model element, so data types qualify.
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            // Parameters
            nodeInstance.setParameter("noteName", "summary");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
    
            // Get the current node behaviour
            AbstractList<IElement> currentList = ((com.garvato.templateeditor.newNodes.model.INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, item, collectionIndex, collectionSize, iterationContext);
    
            // Applied before the loop, so the loop works on the list as it is afterwards.
            this.filterNodoc(currentList);
    
            // Iterate current list
            for (int currentCollectionIndex = 0 ; currentCollectionIndex < currentList.size(); currentCollectionIndex++) {
    
                // The note is pushed so that $Content reads from it.
                iterationContext.addContext(new com.garvato.documentpublisher.engine.generation.IterationContext(currentList.get(currentCollectionIndex)));
    
                m6_1_14_1_2_1_1(currentList.get(currentCollectionIndex), currentCollectionIndex, currentList.size(), iterationContext);
    
                // Pops the note context pushed at the start of this iteration.
                iterationContext.removeContext();
    
            }
    
        } catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
            // Problem: just forward the error
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new com.garvato.documentpublisher.api.exceptions.TemplateNodeException("6_1_14_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one note's content. It has no children.
     */
    private void m6_1_14_1_2_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement item, int collectionIndex, int collectionSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
    
            // Construct and set the current node configuration
            com.garvato.templateeditor.newNodes.model.NodeInstance nodeInstance = new com.garvato.templateeditor.newNodes.model.NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            // Parameters
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("characterStyle", "None");
    
            // Get the current node behaviour
            IProductionBehavior currentBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // Notify the node behaviour that production is about to begin
            currentBehavior.beginProduction(nodeInstance, item, collectionIndex, collectionSize, iterationContext);
    
            // Notify the node behaviour that production is finished
            if (currentBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
    
        } catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
            // Problem: just forward the error
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new com.garvato.documentpublisher.api.exceptions.TemplateNodeException("6_1_14_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

}
