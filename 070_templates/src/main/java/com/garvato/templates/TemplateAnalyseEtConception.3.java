/*
 * Turns a UML package into part of a Document Publisher document by building NodeInstance objects
 * from node type class names and parameters, then driving their behaviours. Navigation nodes
 * return lists of model elements. Each element gets its own IterationContext pushed for the
 * duration of the next step, which receives that element with its position and the list size.
 * Production nodes (table, cell, section, paragraph, diagram) are bracketed by beginProduction and
 * endProduction, with nested steps called in between, and the shared activationContext counts each
 * endProduction that returns true. m3 builds a two-column table of use cases and their description
 * notes, m4 builds one section per use case diagram holding its notes and the diagram, and m5
 * builds a package section that runs twenty steps in order. Each shown method rethrows
 * TemplateNodeException unchanged and logs and wraps any other exception with its own id, so a
 * reported id names the deepest node that wrapped it.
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
import org.modelio.metamodel.diagrams.UseCaseDiagram;
import org.modelio.metamodel.uml.behavior.usecaseModel.UseCase;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * The only state lives in the two final fields; every method builds a new NodeInstance on each
 * call, so parameters set for one element are never carried over to the next.
 */
public class TemplateAnalyseEtConception implements ITemplate {
    
    /**
     * Given to every node built here through setContext, and the holder of the production count
     * that rises whenever an endProduction call returns true.
     */
    private final ActivationContext activationContext;
    
    /**
     * Used only in the catch blocks, to log an exception that is not a TemplateNodeException
     * before it is wrapped; TemplateNodeExceptions pass through without being logged here.
     */
    private final DocumentPublisherLogService logger;
    
        
    /**
     * Navigates from a ModelElement to its Note elements named description, in sequence mode and
     * unsorted, and writes one column-1 table cell per note through m2_1_1_2_1.
     */
    private void m2_1_1_2(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
                    NodeInstance node = new NodeInstance();
                    node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
                    node.setContext(this.activationContext);
                    node.setInputMetaclass(ModelElement.class);
                    node.setOutputMetaclass(Note.class);
                        
                    node.setParameter("noteName", "description");
                    node.setParameter("sort", false);
                    node.setParameter("sequenceMode", true);
                    
            // If the behaviour of the named type were not an INavigationBehavior, this cast would
            // throw ClassCastException, which the generic catch logs and wraps with id 2_1_1_2.
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            
            List<? extends MObject> results =  behavior.navigate(node, object, index, count, context);
// The loop reads results as it stands after filterNodoc returns, so the count handed to each child
// is the list size after that call, not the size navigate returned.
filterNodoc(results);
            // Each note is pushed as a child IterationContext before the child call and popped
            // after it, so the stack is back at its old depth for the next note; two notes give
            // child calls with (0, 2) and (1, 2), not the parent's index and count.
            for (int i = 0; i < results.size(); i++) {
                IterationContext childContext = new IterationContext(results.get(i));
                context.addContext(childContext);

                m2_1_1_2_1(results.get(i), i, results.size(), context);

                context.removeContext();
             
            }
        } catch (TemplateNodeException e) {
            // Rethrown as is so the id from the deepest wrapping method survives: a failure
            // wrapped as 2_1_1_2_1 below passes through here and is not rewrapped as 2_1_1_2.
            throw e;
        } catch (Exception e) {
            // Any other exception, such as one from navigate, is logged and replaced by a
            // TemplateNodeException holding this node's id and the localized message; the original
            // exception object is not passed to the new one.
            logger.error(e);
            throw new TemplateNodeException("2_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    /**
     * Writes one left-aligned table cell in column index 1 whose text is the $Content of the
     * current note; nothing is nested between beginProduction and endProduction.
     */
    private void m2_1_1_2_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
                    
                    NodeInstance node = new NodeInstance();
                    node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
                    node.setContext(this.activationContext);
                    
                    node.setParameter("insertionEnabled", true);
                    node.setParameter("alignment", "LEFT");
                    node.setParameter("text", "$Content");
                     node.setParameter("paragraphStyle", "Normal");
                     node.setParameter("characterStyle", "Policepardfaut");
                    
          
                    node.setParameter("columnIndex", 1);
                    IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                    behavior.beginProduction(node, object, index, count, context);
               
                    
                    // The shared production count rises only when endProduction returns true; a
                    // false result leaves it unchanged.
                    if (behavior.endProduction(node, context)) 
                        this.activationContext.incrementProductionCount();
                    
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    /**
     * Wraps m3_1 so that a non-template exception escaping it is reported under id 3, while
     * TemplateNodeExceptions from deeper steps keep their own ids.
     */
    private void  m3(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            
            m3_1(object, index, count, context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    /**
     * Opens a table with a centred header row, fills it with one row per use case through m3_1_1,
     * then closes it.
     */
    private void m3_1 (MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
                    NodeInstance node = new NodeInstance();
                    node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
                    node.setContext(this.activationContext);
                    
                    
                    // Fifty header titles are set, indexes 0 to 49; only headerTitle0 (Cas
                    // d'utilisation) and headerTitle1 (Description) carry text, and the other 48
                    // are empty strings.
                    node.setParameter("headerTitle19", "");
                    node.setParameter("headerTitle18", "");
                    node.setParameter("headerTitle17", "");
                    node.setParameter("headerTitle16", "");
                    node.setParameter("headerTitle39", "");
                    node.setParameter("headerTitle38", "");
                    node.setParameter("headerTitle36", "");
                    node.setParameter("headerTitle10", "");
                    node.setParameter("headerTitle37", "");
                    node.setParameter("headerTitle11", "");
                    node.setParameter("headerTitle34", "");
                    node.setParameter("headerTitle35", "");
                    node.setParameter("headerTitle32", "");
                    node.setParameter("headerTitle14", "");
                    node.setParameter("headerTitle33", "");
                    node.setParameter("headerTitle0", "Cas d'utilisation");
                    node.setParameter("tableWithHeader", true);
                    node.setParameter("headerTitle15", "");
                    node.setParameter("headerTitle30", "");
                    node.setParameter("headerTitle1", "Description");
                    node.setParameter("headerTitle12", "");
                    node.setParameter("headerTitle31", "");
                    node.setParameter("headerTitle2", "");
                    node.setParameter("headerTitle13", "");
                    node.setParameter("headerTitle3", "");
                    node.setParameter("headerTitle4", "");
                    node.setParameter("headerAlignment", "CENTER");
                    node.setParameter("headerTitle5", "");
                    node.setParameter("headerTitle6", "");
                    node.setParameter("headerTitle7", "");
                    node.setParameter("headerTitle8", "");
                    node.setParameter("headerTitle9", "");
                    node.setParameter("headerTitle49", "");
                    node.setParameter("nbLines", 2);
                    node.setParameter("tableStyle", "ListeclaireAccent1");
                    node.setParameter("caption", "Table des cas d'utilisation");
                    node.setParameter("headerTitle28", "");
                    node.setParameter("headerTitle27", "");
                    node.setParameter("headerTitle29", "");
                    node.setParameter("headerTitle23", "");
                    node.setParameter("headerTitle24", "");
                    node.setParameter("headerTitle25", "");
                    node.setParameter("headerTitle26", "");
                    node.setParameter("headerTitle20", "");
                    node.setParameter("headerTitle40", "");
                    node.setParameter("headerTitle21", "");
                    node.setParameter("horizontal", true);
                    node.setParameter("headerTitle22", "");
                    node.setParameter("tableAlignment", "BOTH");
                    node.setParameter("headerTitle42", "");
                    node.setParameter("headerTitle41", "");
                    node.setParameter("headerTitle44", "");
                    node.setParameter("headerTitle43", "");
                    node.setParameter("headerTitle46", "");
                    node.setParameter("headerTitle45", "");
                    node.setParameter("headerTitle48", "");
                    node.setParameter("headerTitle47", "");
                    
                    
                    
                    IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                    behavior.beginProduction(node, object, index, count, context);
                    // The rows are filled after beginProduction and before endProduction so the
                    // cells written by m3_1_1 are produced while this table node is open.
                    m3_1_1(object, index, count, context);
                    
                    if (behavior.endProduction(node, context)) 
                        this.activationContext.incrementProductionCount();
                    
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    /**
     * Finds the UseCase elements under the given Package, unsorted and with every stereotype
     * filter set to None, and for each one writes its name cell and then its description cells.
     */
    private void m3_1_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(this.activationContext);
            // Input metaclass Package and output UseCase: the object passed in is the package, and
            // each result is a use case whose name m3_1_1_1 writes in column 0.
            node.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            node.setOutputMetaclass(UseCase.class);
                            
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");
                    
                    
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
                    
            List<? extends MObject> results =  behavior.navigate(node, object, index, count, context);
filterNodoc(results);
            for (int i = 0; i < results.size(); i++) {
                IterationContext childContext = new IterationContext(results.get(i));
                context.addContext(childContext);

                // One element and one position go to both children, so the name cell and the note
                // cells refer to the same use case; with three use cases found, each pair of calls
                // gets i = 0, 1 or 2 and count 3.
                MObject o = results.get(i);
                m3_1_1_1(o, i, results.size(), context);
                
                // Name first, then description, so for each use case column 0 is written before
                // column 1.
                m3_1_1_2(o, i, results.size(), context);

                context.removeContext();
            
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    /**
     * Writes the $Name of the current use case as a left-aligned cell in column 0, under the Cas
     * d'utilisation header set by m3_1.
     */
    private void m3_1_1_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(this.activationContext);
            
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "$Name");
             node.setParameter("paragraphStyle", "Normal");
             node.setParameter("characterStyle", "Policepardfaut");
            
            node.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            
            behavior.beginProduction(node, object, index, count, context);
            
            
            if (behavior.endProduction(node, context)) 
                this.activationContext.incrementProductionCount();
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    /**
     * Lists the description notes of one use case and writes a column-1 cell per note; a use case
     * with no such note leaves the loop empty and gets no column-1 cell, and one with two notes
     * gets two.
     */
    private void m3_1_1_2(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            
            
            node.setParameter("noteName", "description");
            
            node.setParameter("sort", false);
                        
            node.setParameter("sequenceMode", true);
            
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            
                    List<? extends MObject> results =  behavior.navigate(node, object, index, count, context);
filterNodoc(results);
                        
                //DEBUT ITERATION
                    for (int i = 0; i < results.size(); i++) {
                        IterationContext childContext = new IterationContext(results.get(i));
                        context.addContext(childContext);
                    
                        m3_1_1_2_1(results.get(i), i, results.size(), context);
                    
                        context.removeContext();
                        
                    }
                        //FIN ITERATION
                    
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    /**
     * Writes the $Content of one description note into column 1, under the Description header of
     * m3_1; its parameters are the same as those of m2_1_1_2_1.
     */
    private void m3_1_1_2_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(this.activationContext);
            
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            
             node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "Policepardfaut");
                    
            node.setParameter("columnIndex", 1);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();        
                    
            behavior.beginProduction(node, object, index, count, context);
            
            
            if (behavior.endProduction(node, context)) 
                this.activationContext.incrementProductionCount();
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_1_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }      
    
    
    /**
     * Wraps m4_1 so that a non-template exception escaping it is reported under id 4.
     */
    private void m4(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            m4_1(object, index, count, context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
     
    /**
     * Finds the UseCaseDiagram elements under the given Package and produces one section for each
     * through m4_1_1; the finder settings match m3_1_1 apart from the output metaclass.
     */
    private void m4_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            node.setOutputMetaclass(UseCaseDiagram.class);
            
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");
            
            
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            
            List<? extends MObject> results =  behavior.navigate(node, object, index, count, context);
filterNodoc(results);
            
            // Each diagram is pushed as the current iteration element and also passed as the
            // object, so the section, notes and picture below all work on that diagram; two
            // diagrams give calls with (0, 2) and (1, 2).
            for (int i = 0; i < results.size(); i++) {
                IterationContext childContext = new IterationContext(results.get(i));
                context.addContext(childContext);
                
                m4_1_1(results.get(i), i, results.size(), context);
                
                context.removeContext();
              
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    /**
     * Produces a numbered section in style Titre n+1, not forced onto a new page, titled Cas
     * d'utilisation followed by the diagram name in quotes, and holding the diagram's description
     * notes and then the diagram itself.
     */
    private void m4_1_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException { 
        try {
            
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node.setContext(this.activationContext);
            
            
            node.setParameter("startOnNewPage", false);
            node.setParameter("text", "Cas d'utilisation \"$Name\"");
            node.setParameter("removeEmptySection", true);
            node.setParameter("sectionStyle", "Titre n+1");
            node.setParameter("numbering", true);
            node.setParameter("showIcon", false);
            node.setParameter("alternativeText", "");
            
            
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            
            
            behavior.beginProduction(node, object, index, count, context);   
            
            // Notes are produced before the picture, so the description text comes ahead of the
            // diagram within the section; both calls get this method's object, index and count
            // unchanged.
            m4_1_1_1(object, index, count, context);
            
            m4_1_1_2(object, index, count, context);
            
            if (behavior.endProduction(node, context)) 
                this.activationContext.incrementProductionCount();
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    
    /**
     * Lists the description notes attached to the diagram and, for each note, writes its content
     * paragraph and then an empty paragraph, in that order; three notes give six paragraph nodes.
     */
    private void m4_1_1_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            
            
            node.setParameter("noteName", "description");
            
            node.setParameter("sort", false);
            
            node.setParameter("sequenceMode", true);
                  
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            
            List<? extends MObject> results =  behavior.navigate(node, object, index, count, context);
filterNodoc(results);
            
            for (int i = 0; i < results.size(); i++) {
                IterationContext childContext = new IterationContext(results.get(i));
                context.addContext(childContext);
                
                MObject o = results.get(i);
                
                m4_1_1_1_1(o, i, results.size(), context);
                
                m4_1_1_1_2(o, i, results.size(), context);
                
                context.removeContext();           
                
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    /**
     * Writes the note's $Content as a paragraph in style Sansinterligne, with removeEmptyParagraph
     * set to false.
     */
    private void m4_1_1_1_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            
            node.setParameter("text","$Content");
            
            node.setParameter("paragraphStyle", "Sansinterligne");
            node.setParameter("characterStyle", "Policepardfaut");
            
            
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            
            behavior.beginProduction(node, object, index, count, context);
            
            if (behavior.endProduction(node, context)) 
                this.activationContext.incrementProductionCount();
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_1_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    /**
     * Writes a paragraph with empty text, in Normal style and character style None, after each
     * note's content; removeEmptyParagraph is false for it as well.
     */
    private void m4_1_1_1_2(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            
            
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            
            behavior.beginProduction(node, object, index, count, context);
            
            
            if (behavior.endProduction(node, context)) 
                this.activationContext.incrementProductionCount();
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_1_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    /**
     * Inserts the current diagram as a picture resized with the DOCUMENT policy, captioned with ':
     * ' followed by the diagram's $Name.
     */
    private void m4_1_1_2(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node.setContext(this.activationContext);
            
            
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("isMapSpecified", false);
            node.setParameter("resizingPolicy", "DOCUMENT");
            node.setParameter("hasProduced", false);
            // The mapping text is a script that defines getMapping(self, elt, diagram) and returns
            // elt unchanged; isMapSpecified is set to false alongside it.
            node.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or \'None\'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            
            
            node.setParameter("caption", ": $Name");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, object, index, count, context);        
            if (behavior.endProduction(node, context)) 
                this.activationContext.incrementProductionCount();
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
                  
    /**
     * Wraps m5_1 so that a non-template exception escaping it is reported under id 5.
     */
    private void m5(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            m5_1(object, index, count, context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
        
    /**
     * Opens a numbered section in style Titre n titled Package followed by the package name in
     * quotes, runs twenty content steps inside it, then closes it.
     */
    private void m5_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node.setContext(this.activationContext);
            
            // m5_1 is the only method here that marks its section as a bookmark; the diagram
            // sections of m4_1_1 are not marked.
            node.setBookmark(true);
            
            
            // startOnNewPage is true here and false in m4_1_1, so each package section begins a
            // new page while diagram sections continue on the current one.
            node.setParameter("startOnNewPage", true);
            node.setParameter("text", "Package \"$Name\"");
            node.setParameter("removeEmptySection", true);
            node.setParameter("sectionStyle", "Titre n");
            node.setParameter("numbering", true);
            node.setParameter("showIcon", false);
            node.setParameter("alternativeText", "");
            
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            
            behavior.beginProduction(node, object, index, count, context);
            
            
            // The twenty steps run in this fixed order, each with this method's object, index,
            // count and context unchanged and no extra context pushed, so their output follows the
            // call order inside the section; a TemplateNodeException from any step stops the rest
            // and endProduction is not reached.
            m11(object, index, count, context);
                
            m5_1_2(object, index, count, context);
                
            m19(object, index, count, context);
                
            m5_1_4(object, index, count, context);
                
            m20(object, index, count, context);
                
            m5_1_6(object, index, count, context);
                
            m5_1_7(object, index, count, context);
                
            m5_1_8(object, index, count, context);
                
            m5_1_9(object, index, count, context);
                
            m5_1_10(object, index, count, context);
                
            m5_1_11(object, index, count, context);
                
            m5_1_12(object, index, count, context);
                
            m5_1_13(object, index, count, context);
                
            m5_1_14(object, index, count, context);
                
            m17(object, index, count, context);
                
            m14(object, index, count, context);
                
            m5_1_17(object, index, count, context);
                
            m5_1_18(object, index, count, context);
                
            m5_1_19(object, index, count, context);
                
            m5_1_20(object, index, count, context);
                
            
            // endProduction runs only after the last of the twenty steps, and the production count
            // rises only if it returns true.
            if (behavior.endProduction(node, context)) 
                this.activationContext.incrementProductionCount();
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
}
