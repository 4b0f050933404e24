/*
 * Builds two tables in a generated document: one lists the interfaces owned by a package and one
 * lists its classes. Each row holds a name reference and the notes found under the name summary.
 * Every step creates a document publisher NodeInstance, sets its node type class and parameters,
 * and then runs either a production behavior (table, cell, reference or character run) or a
 * navigation behavior that returns model elements to iterate over. Production steps call their
 * children between beginProduction and endProduction, so nested output is written inside the
 * enclosing table or cell. Navigation steps push an IterationContext for each element onto the
 * shared context, call their children, and then pop it. The shared activationContext counts
 * finished productions, and each failure reaches the caller as a TemplateNodeException tagged with
 * the id of the node that failed.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate through a tree of private node methods. They share only the two final
 * fields and pass the object, position, count and iteration context down each call rather than
 * storing them.
 */
public class TemplateAnalyseEtConception implements ITemplate {
    /**
     * Contexte d'activation du template
     */
    private final ActivationContext activationContext;
    /**
     * log service
     */
    private final DocumentPublisherLogService logger;

    /**
     * Emits a character run whose text parameter is the literal $Content with no character style,
     * for the object passed in. It has no children, so endProduction follows beginProduction
     * directly. Its configuration is identical to m5_1_8_1_2_1_1.
     */
    private void m5_1_7_1_2_1_1(MObject object, int position, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            instance.setParameter("text", "$Content");
            instance.setParameter("characterStyle", "None");
            // The cast relies on the CharacterType node returning a production behavior. If it
            // returned anything else, the cast would throw ClassCastException, which the generic
            // catch below would log and wrap.
            IProductionBehavior productionBehavior =(IProductionBehavior) instance.getNodeType().getNodeBehavior();
        
            productionBehavior.beginProduction(instance, object, position, count, context);
            // The shared production count grows only when endProduction returns true. A node for
            // which it returns false leaves the counter unchanged.
            if (productionBehavior.endProduction(instance, context)) {
        		activationContext.incrementProductionCount();
            }
        } catch(TemplateNodeException e){
        	throw e;
        } catch(Exception e){
        	logger.error(e);
        	throw new TemplateNodeException("5_1_7_1_2_1_1","TemplateAnalyseEtConception", e.getLocalizedMessage());
        } 
    }
    /**
     * Produces the interface table for the package received as object. Rows come from m5_1_8_1,
     * which runs between this table's beginProduction and endProduction so that every row it
     * writes falls inside the table.
     */
    private void m5_1_8(MObject object, int position, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            instance.setContext(activationContext);
           
            // All fifty header titles, indexes 0 to 49, are set, but only headerTitle0 and
            // headerTitle1 carry text; the rest are empty strings. This matches the two cells
            // written per row, at columnIndex 0 and 1.
            instance.setParameter("headerTitle19", "");
            instance.setParameter("headerTitle18", "");
            instance.setParameter("headerTitle17", "");
            instance.setParameter("headerTitle16", "");
            instance.setParameter("headerTitle39", "");
            instance.setParameter("headerTitle38", "");
            instance.setParameter("headerTitle36", "");
            instance.setParameter("headerTitle10", "");
            instance.setParameter("headerTitle37", "");
            instance.setParameter("headerTitle11", "");
            instance.setParameter("headerTitle34", "");
            instance.setParameter("headerTitle35", "");
            instance.setParameter("headerTitle32", "");
            instance.setParameter("headerTitle14", "");
            instance.setParameter("headerTitle33", "");
            instance.setParameter("headerTitle0", "Nom");
            instance.setParameter("tableWithHeader", true);
            instance.setParameter("headerTitle15", "");
            instance.setParameter("headerTitle30", "");
            instance.setParameter("headerTitle1", "R\u00e9sum\u00e9");
            instance.setParameter("headerTitle12", "");
            instance.setParameter("headerTitle31", "");
            instance.setParameter("headerTitle2", "");
            instance.setParameter("headerTitle13", "");
            instance.setParameter("headerTitle3", "");
            instance.setParameter("headerTitle4", "");
            instance.setParameter("headerAlignment", "CENTER");
            instance.setParameter("headerTitle5", "");
            instance.setParameter("headerTitle6", "");
            instance.setParameter("headerTitle7", "");
            instance.setParameter("headerTitle8", "");
            instance.setParameter("headerTitle9", "");
            instance.setParameter("headerTitle49", "");
            // nbLines is 2, the same number as the titled headers and the cells each row writes.
            instance.setParameter("nbLines", 2);
            instance.setParameter("tableStyle", "ListeclaireAccent1");
            // The escaped quotes put literal double quotes around the $Name token in the caption
            // text.
            instance.setParameter("caption", "Interfaces appartenant au package \"$Name\"");
            instance.setParameter("headerTitle28", "");
            instance.setParameter("headerTitle27", "");
            instance.setParameter("headerTitle29", "");
            instance.setParameter("headerTitle23", "");
            instance.setParameter("headerTitle24", "");
            instance.setParameter("headerTitle25", "");
            instance.setParameter("headerTitle26", "");
            instance.setParameter("headerTitle20", "");
            instance.setParameter("headerTitle40", "");
            instance.setParameter("headerTitle21", "");
            instance.setParameter("horizontal", true);
            instance.setParameter("headerTitle22", "");
            instance.setParameter("tableAlignment", "BOTH");
            instance.setParameter("headerTitle42", "");
            instance.setParameter("headerTitle41", "");
            instance.setParameter("headerTitle44", "");
            instance.setParameter("headerTitle43", "");
            instance.setParameter("headerTitle46", "");
            instance.setParameter("headerTitle45", "");
            instance.setParameter("headerTitle48", "");
            instance.setParameter("headerTitle47", "");
            IProductionBehavior productionBehavior =(IProductionBehavior) instance.getNodeType().getNodeBehavior();
        
            // beginProduction must come before the call to m5_1_8_1 and endProduction after it.
            // Calling the row navigation outside that pair would produce the rows outside this
            // table's begin/end bracket.
            productionBehavior.beginProduction(instance, object, position, count, context);
            m5_1_8_1(object, position, count, context);
            // As in every production step, the counter is incremented only after all nested rows
            // have been produced and endProduction returns true.
            if (productionBehavior.endProduction(instance, context)) {
        		activationContext.incrementProductionCount();
            }
        } catch(TemplateNodeException e){
        	throw e;
        } catch(Exception e){
        	logger.error(e);
        	// The id 5_1_8 tags failures of this table node itself. Failures from its rows arrive
        	// as TemplateNodeException with their own id and pass through the clause above.
        	throw new TemplateNodeException("5_1_8","TemplateAnalyseEtConception", e.getLocalizedMessage());
        } 
    }
    /**
     * Navigates from the package through the OwnedElement relation to Interface elements,
     * unsorted, with both stereotype parameters set to None. It writes one table row per element
     * found. The navigation output is not counted as production; only the cells and references
     * below increment the counter.
     */
    private void m5_1_8_1(MObject object, int position, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
          
            // The UML Package type is written fully qualified because the simple name Package
            // would otherwise resolve to java.lang.Package, which is implicitly imported.
            instance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            instance.setOutputMetaclass(Interface.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "OwnedElement");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior =(INavigationBehavior) instance.getNodeType().getNodeBehavior();
           
            // navigate returns a raw List whose items are cast to MObject below. filterNodoc is
            // applied to it before the loop, so the loop bound and the count handed to the cells
            // are both read after that call.
            List result=navigationBehavior.navigate(instance,object,position, count,context);
            filterNodoc(result);
            // For each element an IterationContext is pushed before its two cells and popped after
            // them, so the cells see that element as the innermost context. Position is the loop
            // index and count is the list size; for example, three interfaces give positions 0, 1
            // and 2, each with count 3.
            for(int i =0 ; i < result.size();i++){
            	IterationContext newContext=new IterationContext((MObject) result.get(i));
            	context.addContext(newContext);
            	MObject element=(MObject) result.get(i);
            	// Column 0 must be produced before column 1 within a row, and both cells receive
            	// the same element, index and size. An empty result skips the loop, so the table
            	// keeps only what its own production writes.
            	m5_1_8_1_1(element,i,result.size(),context);
            	m5_1_8_1_2(element,i,result.size(),context);
                context.removeContext();
            }
        } catch(TemplateNodeException e){
        	throw e;
        } catch(Exception e){
        	logger.error(e);
        	throw new TemplateNodeException("5_1_8_1","TemplateAnalyseEtConception", e.getLocalizedMessage());
        } 
    }
    /**
     * Opens the first cell of a row (columnIndex 0): left-aligned, Normal paragraph style, empty
     * text, insertionEnabled set. The name reference from m5_1_8_1_1_1 is produced between the
     * cell's begin and end so that it lands inside the cell.
     */
    private void m5_1_8_1_1(MObject object, int position, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(activationContext);
            instance.setParameter("insertionEnabled", true);
            instance.setParameter("alignment", "LEFT");
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("columnIndex", 0);
            IProductionBehavior productionBehavior =(IProductionBehavior) instance.getNodeType().getNodeBehavior();
        
            productionBehavior.beginProduction(instance, object, position, count, context);
            // The child receives this cell's object, position and count unchanged, so the
            // reference is written for the same element as the row.
            m5_1_8_1_1_1(object, position, count, context);
            if (productionBehavior.endProduction(instance, context)) {
        		activationContext.incrementProductionCount();
            }
        } catch(TemplateNodeException e){
        	throw e;
        } catch(Exception e){
        	logger.error(e);
        	throw new TemplateNodeException("5_1_8_1_1","TemplateAnalyseEtConception", e.getLocalizedMessage());
        } 
    }
    /**
     * Writes a reference whose text parameter is the literal $Name for the current element. Like
     * the character run, it has no children and only begins and ends its own production.
     */
    private void m5_1_8_1_1_1(MObject object, int position, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            instance.setContext(activationContext);
            instance.setParameter("text", "$Name");
            IProductionBehavior productionBehavior =(IProductionBehavior) instance.getNodeType().getNodeBehavior();
        
            productionBehavior.beginProduction(instance, object, position, count, context);
            if (productionBehavior.endProduction(instance, context)) {
        		activationContext.incrementProductionCount();
            }
        } catch(TemplateNodeException e){
        	throw e;
        } catch(Exception e){
        	logger.error(e);
        	throw new TemplateNodeException("5_1_8_1_1_1","TemplateAnalyseEtConception", e.getLocalizedMessage());
        } 
    }
    /**
     * Opens the second cell of a row (columnIndex 1) with the same styling as the first. Its
     * content comes from the note navigation in m5_1_8_1_2_1. If that navigation finds no notes,
     * the cell is still begun and ended, and the navigation adds nothing to it.
     */
    private void m5_1_8_1_2(MObject object, int position, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(activationContext);
            instance.setParameter("insertionEnabled", true);
            instance.setParameter("alignment", "LEFT");
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("columnIndex", 1);
            IProductionBehavior productionBehavior =(IProductionBehavior) instance.getNodeType().getNodeBehavior();
        
            productionBehavior.beginProduction(instance, object, position, count, context);
            m5_1_8_1_2_1(object, position, count, context);
            if (productionBehavior.endProduction(instance, context)) {
        		activationContext.incrementProductionCount();
            }
        } catch(TemplateNodeException e){
        	throw e;
        } catch(Exception e){
        	logger.error(e);
        	throw new TemplateNodeException("5_1_8_1_2","TemplateAnalyseEtConception", e.getLocalizedMessage());
        } 
    }
    /**
     * Navigates from the row's element, taken as a ModelElement, to its Note elements, with
     * noteName set to summary, unsorted and in sequence mode. Each note found is produced as a
     * character run in the enclosing cell.
     */
    private void m5_1_8_1_2_1(MObject object, int position, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(activationContext);
          
            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);
            instance.setParameter("noteName", "summary");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior =(INavigationBehavior) instance.getNodeType().getNodeBehavior();
           
            // The position and count passed to navigate are those of the row element. The loop
            // below replaces them with each note's own index and the filtered list size.
            List result=navigationBehavior.navigate(instance,object,position, count,context);
            filterNodoc(result);
            // Each note becomes the innermost context while m5_1_8_1_2_1_1 writes it. For example,
            // two summary notes give two character runs in the same cell, with positions 0 and 1
            // and count 2.
            for(int i =0 ; i < result.size();i++){
            	IterationContext newContext=new IterationContext((MObject) result.get(i));
            	context.addContext(newContext);
            	m5_1_8_1_2_1_1((MObject) result.get(i),i,result.size(),context);
                context.removeContext();
            }
        } catch(TemplateNodeException e){
        	throw e;
        } catch(Exception e){
        	logger.error(e);
        	throw new TemplateNodeException("5_1_8_1_2_1","TemplateAnalyseEtConception", e.getLocalizedMessage());
        } 
    }
    /**
     * Writes one note as a character run whose text parameter is the literal $Content, for the
     * note pushed as the innermost context by the note navigation that calls it.
     */
    private void m5_1_8_1_2_1_1(MObject object, int position, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            instance.setParameter("text", "$Content");
            instance.setParameter("characterStyle", "None");
            IProductionBehavior productionBehavior =(IProductionBehavior) instance.getNodeType().getNodeBehavior();
        
            // The object here is the note from the navigation result, not the interface or the
            // package.
            productionBehavior.beginProduction(instance, object, position, count, context);
            if (productionBehavior.endProduction(instance, context)) {
        		activationContext.incrementProductionCount();
            }
        } catch(TemplateNodeException e){
        	throw e;
        } catch(Exception e){
        	logger.error(e);
        	throw new TemplateNodeException("5_1_8_1_2_1_1","TemplateAnalyseEtConception", e.getLocalizedMessage());
        } 
    }
    /**
     * Produces the class table with the same header layout as the interface table. It differs only
     * in the caption and in using m5_1_9_1, which navigates to classes instead of interfaces.
     */
    private void m5_1_9(MObject object, int position, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            instance.setContext(activationContext);
           
            instance.setParameter("headerTitle19", "");
            instance.setParameter("headerTitle18", "");
            instance.setParameter("headerTitle17", "");
            instance.setParameter("headerTitle16", "");
            instance.setParameter("headerTitle39", "");
            instance.setParameter("headerTitle38", "");
            instance.setParameter("headerTitle36", "");
            instance.setParameter("headerTitle10", "");
            instance.setParameter("headerTitle37", "");
            instance.setParameter("headerTitle11", "");
            instance.setParameter("headerTitle34", "");
            instance.setParameter("headerTitle35", "");
            instance.setParameter("headerTitle32", "");
            instance.setParameter("headerTitle14", "");
            instance.setParameter("headerTitle33", "");
            // As in the interface table, only the first two header indexes have titles, matching
            // the row cells at columnIndex 0 and 1.
            instance.setParameter("headerTitle0", "Nom");
            instance.setParameter("tableWithHeader", true);
            instance.setParameter("headerTitle15", "");
            instance.setParameter("headerTitle30", "");
            instance.setParameter("headerTitle1", "R\u00e9sum\u00e9");
            instance.setParameter("headerTitle12", "");
            instance.setParameter("headerTitle31", "");
            instance.setParameter("headerTitle2", "");
            instance.setParameter("headerTitle13", "");
            instance.setParameter("headerTitle3", "");
            instance.setParameter("headerTitle4", "");
            instance.setParameter("headerAlignment", "CENTER");
            instance.setParameter("headerTitle5", "");
            instance.setParameter("headerTitle6", "");
            instance.setParameter("headerTitle7", "");
            instance.setParameter("headerTitle8", "");
            instance.setParameter("headerTitle9", "");
            instance.setParameter("headerTitle49", "");
            instance.setParameter("nbLines", 2);
            instance.setParameter("tableStyle", "ListeclaireAccent1");
            // The caption uses the same escaped quotes around $Name as the interface table, with
            // different leading text.
            instance.setParameter("caption", "Classes appartenant au package \"$Name\"");
            instance.setParameter("headerTitle28", "");
            instance.setParameter("headerTitle27", "");
            instance.setParameter("headerTitle29", "");
            instance.setParameter("headerTitle23", "");
            instance.setParameter("headerTitle24", "");
            instance.setParameter("headerTitle25", "");
            instance.setParameter("headerTitle26", "");
            instance.setParameter("headerTitle20", "");
            instance.setParameter("headerTitle40", "");
            instance.setParameter("headerTitle21", "");
            instance.setParameter("horizontal", true);
            instance.setParameter("headerTitle22", "");
            instance.setParameter("tableAlignment", "BOTH");
            instance.setParameter("headerTitle42", "");
            instance.setParameter("headerTitle41", "");
            instance.setParameter("headerTitle44", "");
            instance.setParameter("headerTitle43", "");
            instance.setParameter("headerTitle46", "");
            instance.setParameter("headerTitle45", "");
            instance.setParameter("headerTitle48", "");
            instance.setParameter("headerTitle47", "");
            IProductionBehavior productionBehavior =(IProductionBehavior) instance.getNodeType().getNodeBehavior();
        
            // Rows are produced between the table's begin and end, as with the interface table.
            productionBehavior.beginProduction(instance, object, position, count, context);
            m5_1_9_1(object, position, count, context);
            if (productionBehavior.endProduction(instance, context)) {
        		activationContext.incrementProductionCount();
            }
        } catch(TemplateNodeException e){
        	throw e;
        } catch(Exception e){
        	logger.error(e);
        	// The id 5_1_9 marks failures of this table node; errors raised by its rows keep their
        	// own ids.
        	throw new TemplateNodeException("5_1_9","TemplateAnalyseEtConception", e.getLocalizedMessage());
        } 
    }
    /**
     * Navigates from the package through OwnedElement to UML classes, unsorted and with no
     * stereotype filter, writing one two-cell row per class with the same push, produce and pop
     * cycle as the interface navigation.
     */
    private void m5_1_9_1(MObject object, int position, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
          
            instance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            // The UML Class type is also written fully qualified; the simple name Class would
            // otherwise resolve to java.lang.Class.
            instance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "OwnedElement");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior =(INavigationBehavior) instance.getNodeType().getNodeBehavior();
           
            // filterNodoc runs on the navigation result before the loop, so positions and counts
            // refer to the list after that call.
            List result=navigationBehavior.navigate(instance,object,position, count,context);
            filterNodoc(result);
            for(int i =0 ; i < result.size();i++){
            	IterationContext newContext=new IterationContext((MObject) result.get(i));
            	context.addContext(newContext);
            	MObject element=(MObject) result.get(i);
            	// Both cells get the same class element, loop index and list size, and the context
            	// is removed only after the second cell has been produced.
            	m5_1_9_1_1(element,i,result.size(),context);
            	m5_1_9_1_2(element,i,result.size(),context);
                context.removeContext();
            }
        } catch(TemplateNodeException e){
        	throw e;
        } catch(Exception e){
        	logger.error(e);
        	throw new TemplateNodeException("5_1_9_1","TemplateAnalyseEtConception", e.getLocalizedMessage());
        } 
    }
    /**
     * Opens the name cell (columnIndex 0) of a class row and produces the $Name reference inside
     * it through m5_1_9_1_1_1.
     */
    private void m5_1_9_1_1(MObject object, int position, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(activationContext);
            instance.setParameter("insertionEnabled", true);
            instance.setParameter("alignment", "LEFT");
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("columnIndex", 0);
            IProductionBehavior productionBehavior =(IProductionBehavior) instance.getNodeType().getNodeBehavior();
        
            productionBehavior.beginProduction(instance, object, position, count, context);
            m5_1_9_1_1_1(object, position, count, context);
            if (productionBehavior.endProduction(instance, context)) {
        		activationContext.incrementProductionCount();
            }
        } catch(TemplateNodeException e){
        	throw e;
        } catch(Exception e){
        	logger.error(e);
        	throw new TemplateNodeException("5_1_9_1_1","TemplateAnalyseEtConception", e.getLocalizedMessage());
        } 
    }
    /**
     * Writes the literal $Name reference for the class in the current row. It has no children, so
     * only its own begin and end run.
     */
    private void m5_1_9_1_1_1(MObject object, int position, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            instance.setContext(activationContext);
            instance.setParameter("text", "$Name");
            IProductionBehavior productionBehavior =(IProductionBehavior) instance.getNodeType().getNodeBehavior();
        
            productionBehavior.beginProduction(instance, object, position, count, context);
            if (productionBehavior.endProduction(instance, context)) {
        		activationContext.incrementProductionCount();
            }
        } catch(TemplateNodeException e){
        	throw e;
        } catch(Exception e){
        	logger.error(e);
        	throw new TemplateNodeException("5_1_9_1_1_1","TemplateAnalyseEtConception", e.getLocalizedMessage());
        } 
    }
    /**
     * Opens the notes cell (columnIndex 1) of a class row. It is filled by the summary note
     * navigation in m5_1_9_1_2_1 and still opens and closes when no notes are found.
     */
    private void m5_1_9_1_2(MObject object, int position, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(activationContext);
            instance.setParameter("insertionEnabled", true);
            instance.setParameter("alignment", "LEFT");
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("columnIndex", 1);
            IProductionBehavior productionBehavior =(IProductionBehavior) instance.getNodeType().getNodeBehavior();
        
            productionBehavior.beginProduction(instance, object, position, count, context);
            m5_1_9_1_2_1(object, position, count, context);
            if (productionBehavior.endProduction(instance, context)) {
        		activationContext.incrementProductionCount();
            }
        } catch(TemplateNodeException e){
        	throw e;
        } catch(Exception e){
        	logger.error(e);
        	throw new TemplateNodeException("5_1_9_1_2","TemplateAnalyseEtConception", e.getLocalizedMessage());
        } 
    }
    /**
     * Navigates from the class, as a ModelElement, to its Note elements named summary, unsorted
     * and in sequence mode. It hands each note to m5_1_9_1_2_1_1 under its own iteration context.
     */
    private void m5_1_9_1_2_1(MObject object, int position, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(activationContext);
          
            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);
            instance.setParameter("noteName", "summary");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior =(INavigationBehavior) instance.getNodeType().getNodeBehavior();
           
            List result=navigationBehavior.navigate(instance,object,position, count,context);
            filterNodoc(result);
            // Each note gets its own pushed context, its index as position and the filtered list
            // size as count. The context is popped after each note, before the next one is pushed.
            for(int i =0 ; i < result.size();i++){
            	IterationContext newContext=new IterationContext((MObject) result.get(i));
            	context.addContext(newContext);
            	m5_1_9_1_2_1_1((MObject) result.get(i),i,result.size(),context);
                context.removeContext();
            }
        } catch(TemplateNodeException e){
        	throw e;
        } catch(Exception e){
        	logger.error(e);
        	// The id 5_1_9_1_2_1 tags failures of this navigation node; exceptions from the
        	// per-note child keep their own ids.
        	throw new TemplateNodeException("5_1_9_1_2_1","TemplateAnalyseEtConception", e.getLocalizedMessage());
        } 
    }
}
