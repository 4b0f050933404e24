/*
 * Renders part of a Modelio Document Publisher document for a UML package: rows for imported
 * packages and for imported elements, each showing the target's name and its summary notes, plus a
 * constraints table listing each constraint's name, body and description notes. Navigation methods
 * build a SmartNavigation or NoteNavigation node, fetch related elements from the current one, and
 * loop over them, pushing an IterationContext onto the caller's context for each item. Production
 * methods build a cell, reference, character or table node, call beginProduction, run any nested
 * children, then call endProduction. All nodes share activationContext, whose production count
 * rises once for each endProduction that returns true.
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
import org.modelio.metamodel.uml.infrastructure.Constraint;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.ElementImport;
import org.modelio.metamodel.uml.statik.NameSpace;
import org.modelio.metamodel.uml.statik.PackageImport;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each method stands for one node of the template tree. Its name suffix is the node id that goes
 * into the TemplateNodeException it throws, so an error can be traced back to the node that
 * failed. Apart from the two fields and the context stack passed in, methods keep nothing between
 * calls: every call builds a fresh NodeInstance.
 */
public class TemplateAnalyseEtConception implements ITemplate
{
    /**
     * Passed to every NodeInstance created here. Its production count is raised through
     * incrementProductionCount whenever a production node's endProduction reports true.
     */
    private final ActivationContext activationContext;
    /**
     * Receives any exception other than TemplateNodeException before it is wrapped. The full
     * exception is logged here because only its localized message travels onward in the wrapper.
     */
    private final DocumentPublisherLogService logger;


    /**
     * Lists the package imports owned by a Package and hands each one to m5_1_13_1_1. For a
     * package owning two imports, navigate returns a list of size 2, and the child runs with pos
     * 0, bound 2, then with pos 1, bound 2. Each level therefore passes on the position and count
     * from its own list, not the ones it received from its caller.
     */
    private void m5_1_13_1 (MObject initElem, int pos, int bound, IterationContext parentContext) throws TemplateNodeException
    {
   
        /* Navigation to PackageImport */
        try
        {
            NodeInstance nodeInstance = new NodeInstance ();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext((ActivationContext)this.activationContext);
            // The input metaclass is Package, so initElem is expected to be a package. The
            // relation parameter below selects that package's owned package imports.
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(PackageImport.class);
            

            nodeInstance.setParameter("sort", Boolean.valueOf(false));
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedPackageImport");
            nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            // navigate receives this method's own pos and bound, which came from the parent's
            // loop. The list it returns is what this node iterates over.
            List<MObject> _nodelist = nodeBehavior.navigate(nodeInstance, initElem, pos, bound, parentContext);
            // filterNodoc works on the list in place before the loop. size() is read after it
            // runs, both as the loop limit and as the bound handed to the child.
            this.filterNodoc(_nodelist);
            for (int _index = 0; _index < _nodelist.size(); ++_index)
    		{
                // Pushing the current item makes it the innermost iteration context while the
                // children run. This push and the removeContext below must stay paired, so that
                // the next item and the caller see the stack as it was.
                parentContext.addContext(new IterationContext(_nodelist.get(_index)));
                
                this.m5_1_13_1_1 (_nodelist.get(_index), _index, _nodelist.size(), parentContext);
                
                parentContext.removeContext();
            }
        }
        catch (TemplateNodeException templateException)
        {
            // Template exceptions pass through unchanged. This keeps the id of the innermost
            // failing node instead of rewrapping it with this node's id at every level.
            throw templateException;
        }
        catch (Exception e)
        {
            this.logger.error(e);
            // Any other failure is logged, then wrapped with this node's id, 5_1_13_1. The wrapper
            // carries only the localized message.
            throw new TemplateNodeException("5_1_13_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Follows each package import to the package it imports and writes one two-cell row for it:
     * column 0 through m5_1_13_1_1_1 and column 1 through m5_1_13_1_1_2. The two calls run in this
     * order for every item, so within a row the name cell is produced before the summary cell.
     */
    private void m5_1_13_1_1 (MObject initElem, int pos, int bound, IterationContext parentContext) throws TemplateNodeException
    {
   
        /* Navigation to Package */
        try
        {
            NodeInstance nodeInstance = new NodeInstance ();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext((ActivationContext)this.activationContext);
            nodeInstance.setInputMetaclass(PackageImport.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            

            nodeInstance.setParameter("sort", Boolean.valueOf(false));
            nodeInstance.setParameter("outputStereotype", "None");
            // ImportedPackage leads from the import to its target. The cells below therefore
            // describe the imported package, not the package that owns the import.
            nodeInstance.setParameter("relation", "ImportedPackage");
            nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            List<MObject> _nodelist = nodeBehavior.navigate(nodeInstance, initElem, pos, bound, parentContext);
            // After filtering, an import whose navigation yields no package leaves an empty list.
            // The loop body is skipped and no row is written for that import.
            this.filterNodoc(_nodelist);
            for (int _index = 0; _index < _nodelist.size(); ++_index)
    		{
                parentContext.addContext(new IterationContext(_nodelist.get(_index)));
                
                // Both cells receive the same element, index and list size, so they see identical
                // pos and bound values.
                MObject elem = _nodelist.get(_index);
                this.m5_1_13_1_1_1 (elem, _index, _nodelist.size(), parentContext);
                this.m5_1_13_1_1_2 (elem, _index, _nodelist.size(), parentContext);
                
                
                // The context is popped only after both cells have run, so the pushed element
                // stays innermost for the whole row.
                parentContext.removeContext();
            }
        }
        catch (TemplateNodeException templateException)
        {
            throw templateException;
        }
        catch (Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_13_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the column-0 cell holding the element's name. The cell's own text is empty; its
     * content comes entirely from the nested reference node. That node must run between
     * beginProduction and endProduction so its output lands inside the cell. This method is shared
     * by the package-import and element-import rows, so an error here carries id 5_1_13_1_1_1
     * whichever path reached it.
     */
    private void m5_1_13_1_1_1 (MObject initElem, int pos, int bound, IterationContext parentContext) throws TemplateNodeException
    {
   
        /* CELL */
        try
        {
            NodeInstance nodeInstance = new NodeInstance ();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext((ActivationContext)this.activationContext);
            // Bookmark is switched on for this cell. None of the constraint cells built in
            // m5_1_14_1_1 to m5_1_14_1_3 set it.
            nodeInstance.setBookmark(true);

            nodeInstance.setParameter("insertionEnabled", Boolean.valueOf(true));
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Column index 0 places this cell first. The sibling cell in m5_1_13_1_1_2 uses index
            // 1.
            nodeInstance.setParameter("columnIndex", Integer.valueOf(0));

            IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, initElem, pos, bound, parentContext);
            
            // The reference child gets the same element, pos and bound as the cell. It does not
            // push a context of its own.
            this.m5_1_13_1_1_1_1 (initElem, pos, bound, parentContext);            
            
            // The production count rises only when endProduction returns true. A cell that reports
            // false leaves the count unchanged.
            if (nodeBehavior.endProduction(nodeInstance, parentContext)) this.activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException templateException)
          {
            throw templateException;
        }
        catch (Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_13_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Emits a reference node whose text is the $Name placeholder, with initElem given as its
     * element. It has no children, so endProduction follows beginProduction directly.
     */
    private void m5_1_13_1_1_1_1 (MObject initElem, int pos, int bound, IterationContext parentContext) throws TemplateNodeException
    {
   
        /* REFERENCE */
        try
        {
            NodeInstance nodeInstance = new NodeInstance ();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext((ActivationContext)this.activationContext);
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, initElem, pos, bound, parentContext);            
			// Same counting rule as the enclosing cell: the count is incremented only on a true
			// result from endProduction.
			if (nodeBehavior.endProduction(nodeInstance, parentContext)) this.activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException templateException)
        {
            throw templateException;
        }
        catch (Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_13_1_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the column-1 cell of a row and fills it through m5_1_13_1_1_2_1 with the element's
     * summary notes. If the element has no such note, the navigation list is empty, no character
     * node runs, and the cell holds only its empty text.
     */
    private void m5_1_13_1_1_2 (MObject initElem, int pos, int bound, IterationContext parentContext) throws TemplateNodeException
    {
   
        /* CELL */
        try
        {
            NodeInstance nodeInstance = new NodeInstance ();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext((ActivationContext)this.activationContext);
            nodeInstance.setBookmark(true);

            nodeInstance.setParameter("insertionEnabled", Boolean.valueOf(true));
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Index 1 puts this cell right after the name cell produced with index 0.
            nodeInstance.setParameter("columnIndex", Integer.valueOf(1));

            IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, initElem, pos, bound, parentContext);
            
            this.m5_1_13_1_1_2_1 (initElem, pos, bound, parentContext);            
            
            // endProduction closes the cell only after the note navigation has emitted all its
            // fragments.
            if (nodeBehavior.endProduction(nodeInstance, parentContext)) this.activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException templateException)
          {
            throw templateException;
        }
        catch (Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_13_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the notes named summary on the element. Its input metaclass is ModelElement, which
     * covers both the imported packages and the NameSpace targets of element imports. Each note is
     * passed on with its own index and the note count. An element with two summary notes therefore
     * gets two character fragments in the same cell, in list order.
     */
    private void m5_1_13_1_1_2_1 (MObject initElem, int pos, int bound, IterationContext parentContext) throws TemplateNodeException
    {
   
        /* Navigation to Note */
        try
        {
            NodeInstance nodeInstance = new NodeInstance ();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext((ActivationContext)this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            

            // The note name is summary here; the constraint table's note lookup in m5_1_14_1_3_1
            // uses description instead.
            nodeInstance.setParameter("noteName", "summary");
            nodeInstance.setParameter("sort", Boolean.valueOf(false));
            nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));

            INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            List<MObject> _nodelist = nodeBehavior.navigate(nodeInstance, initElem, pos, bound, parentContext);
            this.filterNodoc(_nodelist);
            for (int _index = 0; _index < _nodelist.size(); ++_index)
    		{
                // The note itself becomes the innermost context, so the character node below is
                // produced against the note, not against its owner.
                parentContext.addContext(new IterationContext(_nodelist.get(_index)));
                
                this.m5_1_13_1_1_2_1_1 (_nodelist.get(_index), _index, _nodelist.size(), parentContext);
                
                parentContext.removeContext();
            }
        }
        catch (TemplateNodeException templateException)
        {
            throw templateException;
        }
        catch (Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_13_1_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one inline text run built from the pattern ": $Content" for a single note. The colon
     * and space are literal, so each note's content is preceded by them, once per note in the
     * cell.
     */
    private void m5_1_13_1_1_2_1_1 (MObject initElem, int pos, int bound, IterationContext parentContext) throws TemplateNodeException
    {
   
        /* CHARACTER */
        try
        {
            NodeInstance nodeInstance = new NodeInstance ();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext((ActivationContext)this.activationContext);
			nodeInstance.setParameter("text", ": $Content");
			

			// No character style is applied, so the run inherits the Normal paragraph style set on
			// the enclosing cell.
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, initElem, pos, bound, parentContext);            
			if (nodeBehavior.endProduction(nodeInstance, parentContext)) this.activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException templateException)
        {
            throw templateException;
        }
        catch (Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_13_1_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Lists the element imports owned by a Package through the OwnedImport relation and hands each
     * one to m5_1_13_2_1. It mirrors m5_1_13_1, but starts from element imports instead of package
     * imports, and produces rows in the same two-cell form.
     */
    private void m5_1_13_2 (MObject initElem, int pos, int bound, IterationContext parentContext) throws TemplateNodeException
    {
   
        /* Navigation to ElementImport */
        try
        {
            NodeInstance nodeInstance = new NodeInstance ();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext((ActivationContext)this.activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(ElementImport.class);
            

            nodeInstance.setParameter("sort", Boolean.valueOf(false));
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedImport");
            nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            // As in the other navigations, this node's own pos and bound are forwarded to
            // navigate, and the filtered list then drives the loop.
            List<MObject> _nodelist = nodeBehavior.navigate(nodeInstance, initElem, pos, bound, parentContext);
            this.filterNodoc(_nodelist);
            for (int _index = 0; _index < _nodelist.size(); ++_index)
    		{
                parentContext.addContext(new IterationContext(_nodelist.get(_index)));
                
                this.m5_1_13_2_1 (_nodelist.get(_index), _index, _nodelist.size(), parentContext);
                
                parentContext.removeContext();
            }
        }
        catch (TemplateNodeException templateException)
        {
            throw templateException;
        }
        catch (Exception e)
        {
            this.logger.error(e);
            // The wrapped error names 5_1_13_2 only when the failure happens in this node itself.
            // Failures deeper down keep their own ids because of the rethrow above.
            throw new TemplateNodeException("5_1_13_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Follows each element import to its imported element, typed as NameSpace, and reuses the two
     * cell methods of the package-import path. Imported elements are therefore laid out the same
     * way: name in column 0, summary notes in column 1.
     */
    private void m5_1_13_2_1 (MObject initElem, int pos, int bound, IterationContext parentContext) throws TemplateNodeException
    {
   
        /* Navigation to NameSpace */
        try
        {
            NodeInstance nodeInstance = new NodeInstance ();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext((ActivationContext)this.activationContext);
            nodeInstance.setInputMetaclass(ElementImport.class);
            nodeInstance.setOutputMetaclass(NameSpace.class);
            

            nodeInstance.setParameter("sort", Boolean.valueOf(false));
            nodeInstance.setParameter("outputStereotype", "None");
            // ImportedElement leads from the import to its target. If the filtered list is empty,
            // the loop is skipped and no row is written.
            nodeInstance.setParameter("relation", "ImportedElement");
            nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            List<MObject> _nodelist = nodeBehavior.navigate(nodeInstance, initElem, pos, bound, parentContext);
            this.filterNodoc(_nodelist);
            for (int _index = 0; _index < _nodelist.size(); ++_index)
    		{
                parentContext.addContext(new IterationContext(_nodelist.get(_index)));
                
                MObject elem = _nodelist.get(_index);
                // Because these cell methods are shared, any error raised in them carries the ids
                // 5_1_13_1_1_1 or 5_1_13_1_1_2, not an id under 5_1_13_2.
                this.m5_1_13_1_1_1 (elem, _index, _nodelist.size(), parentContext);
                this.m5_1_13_1_1_2 (elem, _index, _nodelist.size(), parentContext);
                
                
                parentContext.removeContext();
            }
        }
        catch (TemplateNodeException templateException)
        {
            throw templateException;
        }
        catch (Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_13_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a table whose rows come from m5_1_14_1, one per constraint of the package. The
     * table node is begun before the constraint navigation runs and ended after it, so every row's
     * cells are produced while the table is open. When the package has no constraints, the loop
     * never runs and the table is begun and ended with no cells inside.
     */
    private void m5_1_14 (MObject initElem, int pos, int bound, IterationContext parentContext) throws TemplateNodeException
    {
   
        /* TABLE */
        try
        {
            NodeInstance nodeInstance = new NodeInstance ();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            nodeInstance.setContext((ActivationContext)this.activationContext);

            
            // The parameters set here cover header title slots 0 to 49. Only slots 0, 1 and 2
            // carry text; every other slot is set to an empty string.
            nodeInstance.setParameter("headerTitle19", "");
        
            

            
            nodeInstance.setParameter("headerTitle18", "");
        
            

            
            nodeInstance.setParameter("headerTitle17", "");
        
            

            
            nodeInstance.setParameter("headerTitle16", "");
        
            

            
            nodeInstance.setParameter("headerTitle39", "");
        
            

            
            nodeInstance.setParameter("headerTitle38", "");
        
            

            
            nodeInstance.setParameter("headerTitle36", "");
        
            

            
            nodeInstance.setParameter("headerTitle10", "");
        
            

            
            nodeInstance.setParameter("headerTitle37", "");
        
            

            
            nodeInstance.setParameter("headerTitle11", "");
        
            

            
            nodeInstance.setParameter("headerTitle34", "");
        
            

            
            nodeInstance.setParameter("headerTitle35", "");
        
            

            
            nodeInstance.setParameter("headerTitle32", "");
        
            

            
            nodeInstance.setParameter("headerTitle14", "");
        
            

            
            nodeInstance.setParameter("headerTitle33", "");
        
            

            
            // Header 0, Nom, lines up with the columnIndex 0 cell in m5_1_14_1_1, which prints
            // $Name.
            nodeInstance.setParameter("headerTitle0", "Nom");
        
            

            
            // tableWithHeader is true, so the three non-empty titles are passed as the table's
            // header for the cell columns below.
            nodeInstance.setParameter("tableWithHeader", Boolean.valueOf(true));
        
            

            
            nodeInstance.setParameter("headerTitle15", "");
        
            

            
            nodeInstance.setParameter("headerTitle30", "");
        
            

            
            // Corps heads column 1, which m5_1_14_1_2 fills with $Body.
            nodeInstance.setParameter("headerTitle1", "Corps");
        
            

            
            nodeInstance.setParameter("headerTitle12", "");
        
            

            
            nodeInstance.setParameter("headerTitle31", "");
        
            

            
            // Description heads column 2, which m5_1_14_1_3 fills from each constraint's
            // description notes.
            nodeInstance.setParameter("headerTitle2", "Description");
        
            

            
            nodeInstance.setParameter("headerTitle13", "");
        
            

            
            nodeInstance.setParameter("headerTitle3", "");
        
            

            
            nodeInstance.setParameter("headerTitle4", "");
        
            

            
            nodeInstance.setParameter("headerAlignment", "LEFT");
        
            

            
            nodeInstance.setParameter("headerTitle5", "");
        
            

            
            nodeInstance.setParameter("headerTitle6", "");
        
            

            
            nodeInstance.setParameter("headerTitle7", "");
        
            

            
            nodeInstance.setParameter("headerTitle8", "");
        
            

            
            nodeInstance.setParameter("headerTitle9", "");
        
            

            
            nodeInstance.setParameter("headerTitle49", "");
        
            

            
            // nbLines is 3, the same as the number of non-empty header titles and the number of
            // cells written per constraint (column indexes 0, 1 and 2).
            nodeInstance.setParameter("nbLines", Integer.valueOf(3));
        
            

            
            nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
        
            

            
            // The caption embeds the $Name placeholder between escaped double quotes. The Java
            // escapes put literal quote characters around the placeholder in the parameter string.
            nodeInstance.setParameter("caption", "Contraintes du package \"$Name\"");
        
            

            
            nodeInstance.setParameter("headerTitle28", "");
        
            

            
            nodeInstance.setParameter("headerTitle27", "");
        
            

            
            nodeInstance.setParameter("headerTitle29", "");
        
            

            
            nodeInstance.setParameter("headerTitle23", "");
        
            

            
            nodeInstance.setParameter("headerTitle24", "");
        
            

            
            nodeInstance.setParameter("headerTitle25", "");
        
            

            
            nodeInstance.setParameter("headerTitle26", "");
        
            

            
            nodeInstance.setParameter("headerTitle20", "");
        
            

            
            nodeInstance.setParameter("headerTitle40", "");
        
            

            
            nodeInstance.setParameter("headerTitle21", "");
        
            

            
            nodeInstance.setParameter("horizontal", Boolean.valueOf(true));
        
            

            
            nodeInstance.setParameter("headerTitle22", "");
        
            

            
            nodeInstance.setParameter("tableAlignment", "BOTH");
        
            

            
            nodeInstance.setParameter("headerTitle42", "");
        
            

            
            nodeInstance.setParameter("headerTitle41", "");
        
            

            
            nodeInstance.setParameter("headerTitle44", "");
        
            

            
            nodeInstance.setParameter("headerTitle43", "");
        
            

            
            nodeInstance.setParameter("headerTitle46", "");
        
            

            
            nodeInstance.setParameter("headerTitle45", "");
        
            

            
            nodeInstance.setParameter("headerTitle48", "");
        
            

            
            nodeInstance.setParameter("headerTitle47", "");
        
            
            // The table is begun with the package as its element, the same initElem that the
            // constraint navigation then starts from.
            IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, initElem, pos, bound, parentContext);
            
            // The constraint rows are produced between beginProduction and endProduction, which
            // keeps them inside this table.
            this.m5_1_14_1 (initElem, pos, bound, parentContext);            
            
            if (nodeBehavior.endProduction(nodeInstance, parentContext)) this.activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException templateException)
          {
            throw templateException;
        }
        catch (Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_14", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the package to its constraints through the ConstraintDefinition relation and
     * writes three cells for each one, in column order 0, 1, 2. For a package with three
     * constraints the loop runs three times, each time passing pos 0, 1 or 2 with bound 3 to all
     * three cells.
     */
    private void m5_1_14_1 (MObject initElem, int pos, int bound, IterationContext parentContext) throws TemplateNodeException
    {
   
        /* Navigation to Constraint */
        try
        {
            NodeInstance nodeInstance = new NodeInstance ();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext((ActivationContext)this.activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(Constraint.class);
            

            nodeInstance.setParameter("sort", Boolean.valueOf(false));
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "ConstraintDefinition");
            nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            List<MObject> _nodelist = nodeBehavior.navigate(nodeInstance, initElem, pos, bound, parentContext);
            this.filterNodoc(_nodelist);
            for (int _index = 0; _index < _nodelist.size(); ++_index)
    		{
                // The constraint is pushed as the innermost context while its three cells run,
                // then popped before the next constraint.
                parentContext.addContext(new IterationContext(_nodelist.get(_index)));
                
                MObject elem = _nodelist.get(_index);
                this.m5_1_14_1_1 (elem, _index, _nodelist.size(), parentContext);
                this.m5_1_14_1_2 (elem, _index, _nodelist.size(), parentContext);
                this.m5_1_14_1_3 (elem, _index, _nodelist.size(), parentContext);
                
                
                parentContext.removeContext();
            }
        }
        catch (TemplateNodeException templateException)
        {
            throw templateException;
        }
        catch (Exception e)
        {
            this.logger.error(e);
            // Failures in this navigation itself are reported as 5_1_14_1. Errors from the cells
            // keep their own node ids.
            throw new TemplateNodeException("5_1_14_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * First column. Unlike the cells of the import rows, this cell prints $Name straight from its
     * text parameter and has no child nodes. Nothing runs between beginProduction and
     * endProduction, and no bookmark is set.
     */
    private void m5_1_14_1_1 (MObject initElem, int pos, int bound, IterationContext parentContext) throws TemplateNodeException
    {
   
        /* CELL */
        try
        {
            NodeInstance nodeInstance = new NodeInstance ();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext((ActivationContext)this.activationContext);
            

            nodeInstance.setParameter("insertionEnabled", Boolean.valueOf(true));
        
            

            
            nodeInstance.setParameter("alignment", "LEFT");
        
            

            
            nodeInstance.setParameter("text", "$Name");
        
            

            
            nodeInstance.setParameter("paragraphStyle", "Normal");
        
            

            
            nodeInstance.setParameter("characterStyle", "None");
        
            

            
            nodeInstance.setParameter("columnIndex", Integer.valueOf(0));
        
            
            IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, initElem, pos, bound, parentContext);
            
            // The count rises once per constraint for this column, but only when endProduction
            // returns true.
            if (nodeBehavior.endProduction(nodeInstance, parentContext)) this.activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException templateException)
          {
            throw templateException;
        }
        catch (Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_14_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Second column, holding $Body. Its BOTH alignment makes it the only constraint cell not
     * aligned LEFT.
     */
    private void m5_1_14_1_2 (MObject initElem, int pos, int bound, IterationContext parentContext) throws TemplateNodeException
    {
   
        /* CELL */
        try
        {
            NodeInstance nodeInstance = new NodeInstance ();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext((ActivationContext)this.activationContext);
            

            nodeInstance.setParameter("insertionEnabled", Boolean.valueOf(true));
        
            

            
            nodeInstance.setParameter("alignment", "BOTH");
        
            

            
            // The placeholder text is handed to the cell node unchanged; this method performs no
            // substitution itself.
            nodeInstance.setParameter("text", "$Body");
        
            

            
            nodeInstance.setParameter("paragraphStyle", "Normal");
        
            

            
            nodeInstance.setParameter("characterStyle", "None");
        
            

            
            nodeInstance.setParameter("columnIndex", Integer.valueOf(1));
        
            
            IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, initElem, pos, bound, parentContext);
            
            if (nodeBehavior.endProduction(nodeInstance, parentContext)) this.activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException templateException)
          {
            throw templateException;
        }
        catch (Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_14_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Third column. It starts with empty text and is filled by m5_1_14_1_3_1, so a constraint
     * without description notes gives an empty cell.
     */
    private void m5_1_14_1_3 (MObject initElem, int pos, int bound, IterationContext parentContext) throws TemplateNodeException
    {
   
        /* CELL */
        try
        {
            NodeInstance nodeInstance = new NodeInstance ();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext((ActivationContext)this.activationContext);
            

            nodeInstance.setParameter("insertionEnabled", Boolean.valueOf(true));
        
            

            
            nodeInstance.setParameter("alignment", "LEFT");
        
            

            
            nodeInstance.setParameter("text", "");
        
            

            
            nodeInstance.setParameter("paragraphStyle", "Normal");
        
            

            
            nodeInstance.setParameter("characterStyle", "None");
        
            

            
            nodeInstance.setParameter("columnIndex", Integer.valueOf(2));
        
            
            IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, initElem, pos, bound, parentContext);
            
            // The nested navigation runs while the cell is open, so every note fragment it
            // produces belongs to column 2 of the current constraint's row.
            this.m5_1_14_1_3_1 (initElem, pos, bound, parentContext);            
            
            if (nodeBehavior.endProduction(nodeInstance, parentContext)) this.activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException templateException)
          {
            throw templateException;
        }
        catch (Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_14_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the notes named description on the constraint and passes each one to m5_1_14_1_3_1_1
     * with its own index and the note count.
     */
    private void m5_1_14_1_3_1 (MObject initElem, int pos, int bound, IterationContext parentContext) throws TemplateNodeException
    {
   
        /* Navigation to Note */
        try
        {
            NodeInstance nodeInstance = new NodeInstance ();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext((ActivationContext)this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            

            // The note name is description here, matching the Description header, instead of the
            // summary name used for the import rows.
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", Boolean.valueOf(false));
            nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));

            INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            List<MObject> _nodelist = nodeBehavior.navigate(nodeInstance, initElem, pos, bound, parentContext);
            this.filterNodoc(_nodelist);
            for (int _index = 0; _index < _nodelist.size(); ++_index)
    		{
                // The note becomes the innermost context for its child node and is popped before
                // the next note, the same pairing rule as in the other loops.
                parentContext.addContext(new IterationContext(_nodelist.get(_index)));
                
                this.m5_1_14_1_3_1_1 (_nodelist.get(_index), _index, _nodelist.size(), parentContext);
                
                parentContext.removeContext();
            }
        }
        catch (TemplateNodeException templateException)
        {
            throw templateException;
        }
        catch (Exception e)
        {
            this.logger.error(e);
            // Non-template failures here are logged and wrapped with id 5_1_14_1_3_1. Template
            // exceptions raised by the child keep their own id.
            throw new TemplateNodeException("5_1_14_1_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
