/*
 * Builds part of a document from a UML model by chaining document-publisher nodes. Each private
 * method sets up one NodeInstance with fixed parameters and gets a behavior from its node type.
 * Production methods call beginProduction, then their children, then endProduction, and add to the
 * shared activation context's production count only when endProduction returns true. Navigation
 * methods turn the current element into a list of targets, push an IterationContext for each
 * target onto the shared currentContext, run their children, and pop it again. Every method
 * rethrows TemplateNodeException unchanged and logs and wraps any other exception with its own
 * node path, such as "1_3_1".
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
import org.modelio.metamodel.uml.behavior.usecaseModel.Actor;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate. The numbered method names follow the call nesting: m1_3 calls m1_3_1,
 * which calls m1_3_1_3, which calls m1_3_1_3_1 and m1_3_1_3_2. The two final fields are shared by
 * every method below, and all per-call state travels through the four parameters.
 */
public class TemplateAnalyseEtConception implements ITemplate
{

    /** The activation context. */
    private final ActivationContext activationContext;

    /** The logger. */
    private final DocumentPublisherLogService logger;

    // PHASE=section
    private void m1_3(final MObject rootElement, final int rootListSize, final int rootIterationCount,
            final IterationContext currentContext) throws TemplateNodeException {
                
        // Writes a numbered section titled "Index des packages" that starts on a new page. The
        // packages table from m1_3_1 is produced between this section's beginProduction and
        // endProduction calls, so the table's content is emitted while the section is open.
        try 
        {
            @SuppressWarnings("deprecation")
            NodeInstance nodeInstance = new NodeInstance();   
            // The node type is named by a fully qualified string, not a class reference, so the
            // compiler cannot check it.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            // The same activationContext is given to every node instance in this class. It is also
            // the object whose production count is incremented after an accepted endProduction.
            nodeInstance.setContext(activationContext);
            
            // Parameter keys are plain strings read by the section node type. A misspelt key
            // compiles without complaint.
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "Index des packages");
            nodeInstance.setParameter("removeEmptySection", true);
            // "Titre n-1" differs from the "Titre n" style used by the annex section in m1_6, so
            // the two sections get different heading styles.
            nodeInstance.setParameter("sectionStyle", "Titre n-1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
    
            // The cast assumes the section type supplies a production behavior. Any
            // ClassCastException here is an ordinary exception and is wrapped by the generic catch
            // with path "1_3".
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
                     
            // init
    	    behavior.beginProduction(nodeInstance, rootElement, rootListSize, rootIterationCount, currentContext);    

            // Child: PackagesTable
            m1_3_1(rootElement, rootListSize, rootIterationCount, currentContext);
    	        
            // finalize
            if (behavior.endProduction(nodeInstance, currentContext)) { //if add in doc
                // endProduction decides whether the node counts as added. The counter rises only
                // when it returns true, so the total reflects accepted nodes rather than attempted
                // ones.
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException nodeException) {
        	// A TemplateNodeException from a child already carries that child's node path.
        	// Rethrowing it untouched, instead of rewrapping it with "1_3", keeps the deepest
        	// failing node visible to the caller.
        	throw nodeException;
        }
        catch (final Exception exception) {
            // The full exception is logged first because the wrapper built next keeps only its
            // localized message, not the exception object or its stack trace.
            logger.error(exception);
            // The first argument is this node's path and the second is the template name.
            // getLocalizedMessage can be null for an exception created without a message.
            throw new TemplateNodeException("1_3", "TemplateAnalyseEtConception", exception.getLocalizedMessage());            
        }
    }
    
    // PHASE=table
    private void m1_3_1(final MObject rootElement, final int rootListSize, final int rootIterationCount,
            final IterationContext currentContext) throws TemplateNodeException {
                
        // Builds a headerless, horizontal table in style "TableauNormal". It calls the name cell,
        // then the note cell, then the row iterator, each with the element given to the table. So
        // the two cells run once for that element before the iterator runs them again for each
        // package it finds.
        try 
        {
            @SuppressWarnings("deprecation")
            NodeInstance nodeInstance = new NodeInstance();   
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            nodeInstance.setContext(activationContext);
            
            // All fifty keys from headerTitle0 to headerTitle49 are set to empty strings, in no
            // numeric order.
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
            nodeInstance.setParameter("headerTitle0", "");
            // Set to false here, unlike the actors table in m2_1, which sets it to true and names
            // columns 0 and 1.
            nodeInstance.setParameter("tableWithHeader", false);
            nodeInstance.setParameter("headerTitle15", "");
            nodeInstance.setParameter("headerTitle30", "");
            nodeInstance.setParameter("headerTitle1", "");
            nodeInstance.setParameter("headerTitle12", "");
            nodeInstance.setParameter("headerTitle31", "");
            nodeInstance.setParameter("headerTitle2", "");
            nodeInstance.setParameter("headerTitle13", "");
            nodeInstance.setParameter("headerTitle3", "");
            nodeInstance.setParameter("headerTitle4", "");
            nodeInstance.setParameter("headerAlignment", "CENTER");
            nodeInstance.setParameter("headerTitle5", "");
            nodeInstance.setParameter("headerTitle6", "");
            nodeInstance.setParameter("headerTitle7", "");
            nodeInstance.setParameter("headerTitle8", "");
            nodeInstance.setParameter("headerTitle9", "");
            nodeInstance.setParameter("headerTitle49", "");
            // nbLines 2, horizontal true, headerAlignment "CENTER" and tableAlignment "BOTH" match
            // the actors table. Only the style, caption and header settings differ between the two
            // tables.
            nodeInstance.setParameter("nbLines", 2);
            nodeInstance.setParameter("tableStyle", "TableauNormal");
            nodeInstance.setParameter("caption", "");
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
            nodeInstance.setParameter("horizontal", true);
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
    
            // As in every production node in this class, the behavior is fetched only after all
            // parameters are set. beginProduction receives the same element, list size and
            // iteration count this method was given.
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
                     
            // init
    	    behavior.beginProduction(nodeInstance, rootElement, rootListSize, rootIterationCount, currentContext);    

            // Child: PackageNameCell
            m1_3_1_3_1(rootElement, rootListSize, rootIterationCount, currentContext);

            // Child: PackageNoteCell
            m1_3_1_3_2(rootElement, rootListSize, rootIterationCount, currentContext);

            // Child: PackageRows
            m1_3_1_3(rootElement, rootListSize, rootIterationCount, currentContext);
    	        
            // finalize
            if (behavior.endProduction(nodeInstance, currentContext)) { //if add in doc
                // Counted only when endProduction accepts the table. Failures in cells or rows
                // have already propagated before this point.
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException nodeException) {
        	throw nodeException;
        }
        catch (final Exception exception) {
            logger.error(exception);
            // The "1_3_1" tag separates failures in table setup from failures in its cells
            // ("1_3_1_3_1", "1_3_1_3_2") and in its row iterator ("1_3_1_3").
            throw new TemplateNodeException("1_3_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());            
        }
    }
    
    // PHASE=iterator
    private void m1_3_1_3(final MObject rootElement, final int rootListSize, final int rootIterationCount,
            final IterationContext currentContext) throws TemplateNodeException {
                
        // Uses a smart finder to go from a Package input to Package outputs, unsorted and in
        // sequence mode. For each result it emits the column-0 name cell and the column-1 note
        // cell.
        try 
        {
            @SuppressWarnings("deprecation")
            NodeInstance nodeInstance = new NodeInstance();   
            // This is a navigation node type, so its behavior is cast to INavigationBehavior
            // below. There is no beginProduction/endProduction pair and no production count at
            // this level; only the children produce content.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(activationContext);
            
            // Input and output metaclasses are both Package. The actor finder in m2_1_1 keeps the
            // Package input but outputs Actor instead.
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            // The stereotype filters receive the literal string "None", not null.
            nodeInstance.setParameter("inputStereotype", "None");
            
            // init
    	    List<MObject> targets = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, rootElement, rootListSize, rootIterationCount, currentContext);
    	         
    	    // targets is passed to filterNodoc before the loop. The loop reads targets.size() on
    	    // every pass, so it iterates over the list as it stands after that call returns.
    	    filterNodoc(targets);
    
            // add doc content
    	    for (int iterationCount = 0 ; iterationCount < targets.size() ; ++iterationCount)
            {
                // A new IterationContext for this target is pushed before the cells run and popped
                // after both return. With three targets, the context stack grows and shrinks by
                // one three times, ending where it started.
                currentContext.addContext(new IterationContext(targets.get(iterationCount))); //new context for new iteration
                // The element is handed to both cells as their root element, together with the
                // loop index and targets.size(). For the first of three packages these are 0 and
                // 3, in that order.
                final MObject target = targets.get(iterationCount);
                
                
                // Child: PackageNameCell
                m1_3_1_3_1(target, iterationCount, targets.size(), currentContext);

                // Child: PackageNoteCell
                m1_3_1_3_2(target, iterationCount, targets.size(), currentContext);
            
                // Popping here restores currentContext to its state before this pass. The next
                // target then starts from the same base, and the caller gets the context back
                // unchanged after the loop.
                currentContext.removeContext(); 
            }
    
    
        }
        catch (final TemplateNodeException nodeException) {
        	// A child's own node path is kept by rethrowing without wrapping.
        	throw nodeException;
        }
        catch (final Exception exception) {
            logger.error(exception);
            // Tagged "1_3_1_3" so navigation or filtering failures are not blamed on the table or
            // its cells.
            throw new TemplateNodeException("1_3_1_3", "TemplateAnalyseEtConception", exception.getLocalizedMessage());            
        }
    }
    
    // PHASE=cell
    private void m1_3_1_3_1(final MObject rootElement, final int rootListSize, final int rootIterationCount,
            final IterationContext currentContext) throws TemplateNodeException {
                
        // Column-0 cell of a package row: left-aligned, paragraph style "Normal", empty fixed
        // text. Its visible content comes from the child reference node in m1_3_1_3_1_1, which is
        // produced between this cell's begin and end calls.
        try 
        {
            @SuppressWarnings("deprecation")
            NodeInstance nodeInstance = new NodeInstance();   
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            
            // The bookmark flag is set on both package cells but not on the actor name cell in
            // m2_1_1_1.
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Index 0 puts this cell in the first column; the note cell uses index 1.
            nodeInstance.setParameter("columnIndex", 0);
    
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
                     
            // init
    	    behavior.beginProduction(nodeInstance, rootElement, rootListSize, rootIterationCount, currentContext);    

            // Child: PackageNameReference
            m1_3_1_3_1_1(rootElement, rootListSize, rootIterationCount, currentContext);
    	        
            // finalize
            if (behavior.endProduction(nodeInstance, currentContext)) { //if add in doc
                // The cell counts only when endProduction accepts it, independently of whether its
                // reference child was counted.
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException nodeException) {
        	throw nodeException;
        }
        catch (final Exception exception) {
            logger.error(exception);
            // The path "1_3_1_3_1" identifies this cell in logs and in the rethrown exception.
            throw new TemplateNodeException("1_3_1_3_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());            
        }
    }
    
    // PHASE=Reference
    private void m1_3_1_3_1_1(final MObject rootElement, final int rootListSize, final int rootIterationCount,
            final IterationContext currentContext) throws TemplateNodeException {
                
        // Leaf production node of type reference with no children, so its begin/end pair wraps no
        // nested node.
        try 
        {
            @SuppressWarnings("deprecation")
            NodeInstance nodeInstance = new NodeInstance();   
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(activationContext);
            
            // The string "$Name" is stored exactly as written. This method does no expansion
            // itself; whatever it becomes is decided by the reference node type when producing.
            nodeInstance.setParameter("text", "$Name");
    
            // The cast assumes a production behavior, like the other content nodes.
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
                     
            // init
    	    behavior.beginProduction(nodeInstance, rootElement, rootListSize, rootIterationCount, currentContext);    

            // finalize
            if (behavior.endProduction(nodeInstance, currentContext)) { //if add in doc
                // Each reference written adds one to the shared count, separately from its
                // enclosing cell.
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException nodeException) {
        	throw nodeException;
        }
        catch (final Exception exception) {
            logger.error(exception);
            // Tagged with the full six-part path so a failure here is distinguished from one in
            // the enclosing cell.
            throw new TemplateNodeException("1_3_1_3_1_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());            
        }
    }
    
    // PHASE=cell
    private void m1_3_1_3_2(final MObject rootElement, final int rootListSize, final int rootIterationCount,
            final IterationContext currentContext) throws TemplateNodeException {
                
        // Column-1 cell of a package row, with the same settings as the name cell except
        // columnIndex. Its content comes from the note navigation in m1_3_1_3_2_1, so every note
        // that navigation yields is written inside this one cell.
        try 
        {
            @SuppressWarnings("deprecation")
            NodeInstance nodeInstance = new NodeInstance();   
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Index 1 places the note text beside the name written at index 0.
            nodeInstance.setParameter("columnIndex", 1);
    
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
                     
            // init
    	    behavior.beginProduction(nodeInstance, rootElement, rootListSize, rootIterationCount, currentContext);    

            // Child: PackageNoteNavigation
            m1_3_1_3_2_1(rootElement, rootListSize, rootIterationCount, currentContext);
    	        
            // finalize
            if (behavior.endProduction(nodeInstance, currentContext)) { //if add in doc
                // Counted only after all the notes inside it have been processed.
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException nodeException) {
        	throw nodeException;
        }
        catch (final Exception exception) {
            logger.error(exception);
            // Tagged "1_3_1_3_2" to separate note-cell failures from name-cell failures.
            throw new TemplateNodeException("1_3_1_3_2", "TemplateAnalyseEtConception", exception.getLocalizedMessage());            
        }
    }
    
    // PHASE=iterator
    private void m1_3_1_3_2_1(final MObject rootElement, final int rootListSize, final int rootIterationCount,
            final IterationContext currentContext) throws TemplateNodeException {
                
        // Navigates from a ModelElement input to Note outputs, with noteName "summary", unsorted
        // and in sequence mode. Each result is written through the character node in
        // m1_3_1_3_2_1_1.
        try 
        {
            @SuppressWarnings("deprecation")
            NodeInstance nodeInstance = new NodeInstance();   
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            
            // The broad ModelElement input type accepts any element handed in, here a package,
            // without a narrower cast.
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            // The note name is a fixed string, so only the navigation's handling of "summary"
            // decides which notes appear.
            nodeInstance.setParameter("noteName", "summary");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            
            // init
    	    List<MObject> targets = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, rootElement, rootListSize, rootIterationCount, currentContext);
    	         
    	    // As in the package finder, the loop below sees the list as it stands after
    	    // filterNodoc returns.
    	    filterNodoc(targets);
    
            // add doc content
    	    for (int iterationCount = 0 ; iterationCount < targets.size() ; ++iterationCount)
            {
                // Each note gets its own IterationContext around the character node. When reached
                // through the row iterator, this context sits on top of the package context pushed
                // by m1_3_1_3, so two pushed contexts exist while a note is written.
                currentContext.addContext(new IterationContext(targets.get(iterationCount))); //new context for new iteration
                // The note is passed to the character node as its root element, so the character
                // node works from the note, not from the package.
                final MObject target = targets.get(iterationCount);
                
                
                // Child: NoteContent
                m1_3_1_3_2_1_1(target, iterationCount, targets.size(), currentContext);
            
                // Removes only the note's context and leaves the package context underneath for
                // the next note or the next cell.
                currentContext.removeContext(); 
            }
    
    
        }
        catch (final TemplateNodeException nodeException) {
        	throw nodeException;
        }
        catch (final Exception exception) {
            logger.error(exception);
            // Tagged "1_3_1_3_2_1" so failures while finding notes are told apart from failures
            // writing them.
            throw new TemplateNodeException("1_3_1_3_2_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());            
        }
    }
    
    // PHASE=Character
    private void m1_3_1_3_2_1_1(final MObject rootElement, final int rootListSize, final int rootIterationCount,
            final IterationContext currentContext) throws TemplateNodeException {
                
        // Leaf node that writes the note's "$Content" as a character run with character style
        // "None". Like the reference node, it calls no children.
        try 
        {
            @SuppressWarnings("deprecation")
            NodeInstance nodeInstance = new NodeInstance();   
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            
            // The text is passed literally; any expansion of "$Content" happens in the character
            // node type.
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("characterStyle", "None");
    
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
                     
            // init
    	    behavior.beginProduction(nodeInstance, rootElement, rootListSize, rootIterationCount, currentContext);    

            // finalize
            if (behavior.endProduction(nodeInstance, currentContext)) { //if add in doc
                // Each note written adds one to the shared production count.
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException nodeException) {
        	throw nodeException;
        }
        catch (final Exception exception) {
            logger.error(exception);
            // The deepest path in this branch, so a failure here points exactly at the note text.
            throw new TemplateNodeException("1_3_1_3_2_1_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());            
        }
    }
    
    // PHASE=iterator
    private void m1_5(final MObject rootElement, final int rootListSize, final int rootIterationCount,
            final IterationContext currentContext) throws TemplateNodeException {
                
        // Uses the same Package-to-Package smart finder settings as the package row iterator.
        // Instead of table cells, each found package is handed to m5 inside its own pushed
        // IterationContext.
        try 
        {
            @SuppressWarnings("deprecation")
            NodeInstance nodeInstance = new NodeInstance();   
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(activationContext);
            
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            
            // init
    	    List<MObject> targets = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, rootElement, rootListSize, rootIterationCount, currentContext);
    	         
    	    // The list is passed to filterNodoc before iterating, as in the other finders.
    	    filterNodoc(targets);
    
            // add doc content
    	    for (int iterationCount = 0 ; iterationCount < targets.size() ; ++iterationCount)
            {
                // The context is pushed before m5 runs, so m5 and anything it calls work within
                // this package's iteration.
                currentContext.addContext(new IterationContext(targets.get(iterationCount))); //new context for new iteration
                final MObject target = targets.get(iterationCount);
                
                
                // Child: PackageContent
                m5(target, iterationCount, targets.size(), currentContext);
            
                // Popping after m5 returns leaves the shared context as it was before this
                // package.
                currentContext.removeContext(); 
            }
    
    
        }
        catch (final TemplateNodeException nodeException) {
        	throw nodeException;
        }
        catch (final Exception exception) {
            logger.error(exception);
            // Tagged "1_5" so errors from this finder stay separate from the package index under
            // "1_3".
            throw new TemplateNodeException("1_5", "TemplateAnalyseEtConception", exception.getLocalizedMessage());            
        }
    }
    
    // PHASE=section
    private void m1_6(final MObject rootElement, final int rootListSize, final int rootIterationCount,
            final IterationContext currentContext) throws TemplateNodeException {
                
        // Writes a section titled "Annexe - Comportements des operations" in style "Titre n" that
        // starts on a new page. m13 runs between this section's beginProduction and endProduction,
        // so its output is emitted while the section is open.
        try 
        {
            @SuppressWarnings("deprecation")
            NodeInstance nodeInstance = new NodeInstance();   
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "Annexe - Comportements des operations");
            // removeEmptySection is true, matching the package index section in m1_3.
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
    
            // The section behavior is fetched only after its seven parameters are set.
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
                     
            // init
    	    behavior.beginProduction(nodeInstance, rootElement, rootListSize, rootIterationCount, currentContext);    

            // Child: OperationBehaviors
            m13(rootElement, rootListSize, rootIterationCount, currentContext);
    	        
            // finalize
            if (behavior.endProduction(nodeInstance, currentContext)) { //if add in doc
                // The annex section counts only when endProduction accepts it.
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException nodeException) {
        	throw nodeException;
        }
        catch (final Exception exception) {
            logger.error(exception);
            // Tagged "1_6" so failures from m13 that are not already TemplateNodeExceptions are
            // reported under this section's path.
            throw new TemplateNodeException("1_6", "TemplateAnalyseEtConception", exception.getLocalizedMessage());            
        }
    }
    
    /**
     * Grouping node with no NodeInstance of its own. It only delegates to the actors table in m2_1
     * and adds error wrapping with path "2", so nothing is begun, ended or counted at this level.
     */
    private void m2(final MObject rootElement, final int rootListSize, final int rootIterationCount,
            final IterationContext currentContext) throws TemplateNodeException {
                
        try 
        {
            // Child: ActorsTable
            m2_1(rootElement, rootListSize, rootIterationCount, currentContext);
    	        
        }
        catch (final TemplateNodeException nodeException) {
        	// Keeps the failing child's own path instead of replacing it with "2".
        	throw nodeException;
        }
        catch (final Exception exception) {
            logger.error(exception);
            // Only exceptions that are not TemplateNodeException get the path "2".
            throw new TemplateNodeException("2", "TemplateAnalyseEtConception", exception.getLocalizedMessage());            
        }
    }
    
    // PHASE=table
    private void m2_1(final MObject rootElement, final int rootListSize, final int rootIterationCount,
            final IterationContext currentContext) throws TemplateNodeException {
                
        // Actors table: header row enabled with "Acteur" over column 0 and "Description" over
        // column 1, style "ListeclaireAccent1", caption "Table des acteurs". Its rows come from
        // the actor iterator in m2_1_1.
        try 
        {
            @SuppressWarnings("deprecation")
            NodeInstance nodeInstance = new NodeInstance();   
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            nodeInstance.setContext(activationContext);
            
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
            // Header titles 0 and 1 line up with columnIndex 0 on the actor name cell. The other
            // forty-eight titles stay empty.
            nodeInstance.setParameter("headerTitle0", "Acteur");
            // Turns on the header row whose titles are set here, unlike the package table.
            nodeInstance.setParameter("tableWithHeader", true);
            nodeInstance.setParameter("headerTitle15", "");
            nodeInstance.setParameter("headerTitle30", "");
            nodeInstance.setParameter("headerTitle1", "Description");
            nodeInstance.setParameter("headerTitle12", "");
            nodeInstance.setParameter("headerTitle31", "");
            nodeInstance.setParameter("headerTitle2", "");
            nodeInstance.setParameter("headerTitle13", "");
            nodeInstance.setParameter("headerTitle3", "");
            nodeInstance.setParameter("headerTitle4", "");
            nodeInstance.setParameter("headerAlignment", "CENTER");
            nodeInstance.setParameter("headerTitle5", "");
            nodeInstance.setParameter("headerTitle6", "");
            nodeInstance.setParameter("headerTitle7", "");
            nodeInstance.setParameter("headerTitle8", "");
            nodeInstance.setParameter("headerTitle9", "");
            nodeInstance.setParameter("headerTitle49", "");
            nodeInstance.setParameter("nbLines", 2);
            // The table style string must match a style name the output understands; it is not
            // checked here.
            nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            nodeInstance.setParameter("caption", "Table des acteurs");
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
            nodeInstance.setParameter("horizontal", true);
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
    
            // The behavior is fetched after all fifty-eight parameters are set, as in the package
            // table.
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
                     
            // init
    	    behavior.beginProduction(nodeInstance, rootElement, rootListSize, rootIterationCount, currentContext);    

            // Child: ActorRows
            m2_1_1(rootElement, rootListSize, rootIterationCount, currentContext);
    	        
            // finalize
            if (behavior.endProduction(nodeInstance, currentContext)) { //if add in doc
                // Counted only after every actor row has been produced.
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException nodeException) {
        	throw nodeException;
        }
        catch (final Exception exception) {
            logger.error(exception);
            // Tagged "2_1" to separate table failures from failures in the actor rows.
            throw new TemplateNodeException("2_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());            
        }
    }
    
    // PHASE=iterator
    private void m2_1_1(final MObject rootElement, final int rootListSize, final int rootIterationCount,
            final IterationContext currentContext) throws TemplateNodeException {
                
        // Finds Actor elements from a Package input. For each actor it writes a name cell and then
        // the description cells through m2_1_1_2, inside a pushed IterationContext.
        try 
        {
            @SuppressWarnings("deprecation")
            NodeInstance nodeInstance = new NodeInstance();   
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(activationContext);
            
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            // This is the only setting that differs from the package finders: Actor replaces
            // Package as the output metaclass.
            nodeInstance.setOutputMetaclass(Actor.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            
            // init
    	    List<MObject> targets = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, rootElement, rootListSize, rootIterationCount, currentContext);
    	         
    	    // The loop bound is read from the list after filterNodoc, so it matches the list at
    	    // that point.
    	    filterNodoc(targets);
    
            // add doc content
    	    for (int iterationCount = 0 ; iterationCount < targets.size() ; ++iterationCount)
            {
                // The actor's context is pushed before both cells and popped after both, so they
                // share it.
                currentContext.addContext(new IterationContext(targets.get(iterationCount))); //new context for new iteration
                final MObject target = targets.get(iterationCount);
                
                
                // Child: ActorNameCell
                m2_1_1_1(target, iterationCount, targets.size(), currentContext);

                // Child: ActorDescriptionCells
                m2_1_1_2(target, iterationCount, targets.size(), currentContext);
            
                // Restores the context so the next actor does not see this one's context.
                currentContext.removeContext(); 
            }
    
    
        }
        catch (final TemplateNodeException nodeException) {
        	throw nodeException;
        }
        catch (final Exception exception) {
            logger.error(exception);
            // Tagged "2_1_1" so finder failures are told apart from the cells' own paths.
            throw new TemplateNodeException("2_1_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());            
        }
    }
    
    // PHASE=cell
    private void m2_1_1_1(final MObject rootElement, final int rootListSize, final int rootIterationCount,
            final IterationContext currentContext) throws TemplateNodeException {
                
        // Actor name cell. Unlike the package cells, it has no child node and no bookmark: the
        // "$Name" text and the character style "Policepardfaut" are set directly on the cell.
        try 
        {
            @SuppressWarnings("deprecation")
            NodeInstance nodeInstance = new NodeInstance();   
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            // Index 0 matches header title 0, "Acteur".
            nodeInstance.setParameter("columnIndex", 0);
    
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
                     
            // init
    	    behavior.beginProduction(nodeInstance, rootElement, rootListSize, rootIterationCount, currentContext);    

            // finalize
            if (behavior.endProduction(nodeInstance, currentContext)) { //if add in doc
                // With no children, the count changes only when endProduction accepts this cell.
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException nodeException) {
        	throw nodeException;
        }
        catch (final Exception exception) {
            logger.error(exception);
            // Tagged "2_1_1_1" so a failing name cell is not confused with the description cells
            // that follow it.
            throw new TemplateNodeException("2_1_1_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());            
        }
    }
    
}
