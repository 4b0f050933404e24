/*
 * Builds two document tables from a UML model by creating Document Publisher node instances at run
 * time and driving their behaviors directly. The m6 branch opens a table headed Acteur, Cas
 * d'utilisation and Résumé, finds actors, follows each actor's owned association ends to their
 * target use cases, and fills cells with the actor name, the use case name and the content of any
 * note named summary. The m7 branch opens a second table, finds use cases from a package and hands
 * each one to further per-use-case steps. Each navigation pushes an IterationContext for the
 * current element before descending and removes it afterwards, and each production node is
 * bracketed by beginProduction and endProduction, with the shared activationContext counting
 * unrolled productions. Template exceptions pass up unchanged, while other exceptions are logged
 * where they arise and wrapped with that step's node id.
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
import org.modelio.metamodel.uml.behavior.usecaseModel.UseCase;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate by building every template node by hand: each step method creates a
 * NodeInstance, sets its type and parameters, then either produces output or navigates and calls
 * the child steps whose ids extend its own by one level.
 */
public class TemplateCasDUtilisation_1_1 implements ITemplate {
	// --------------------------------------------------------------------------------
	// Private Attributes
	// --------------------------------------------------------------------------------
	private final DocumentPublisherLogService logger;
	/**
	 * Shared by every node created here: each NodeInstance receives it through setContext, and
	 * each production whose endProduction returns true raises its production count, so the count
	 * covers both tables.
	 */
	private final ActivationContext activationContext;
	/**
	 * Produces one left-aligned cell with the $Content text of the element g in column index 2,
	 * configured exactly like m6_1_1_2_1_2_1; g, index, size and the iteration context go to the
	 * production behavior unchanged.
	 */
	private void m5_1_1_2_2_1 (MObject g, int index, int size, IterationContext iterationContext) 
	        throws TemplateNodeException{
	    try{
	        final NodeInstance cell = new NodeInstance();
	        // The node type is picked by a class name string, and the cast of its behavior to
	        // IProductionBehavior below depends on this name naming a production node type; a
	        // navigation type name here would fail that cast.
	        cell.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
	        cell.setContext(activationContext);
	        cell.setParameter("insertionEnabled", true);
	        cell.setParameter("alignment", "LEFT");
	        cell.setParameter("text", "$Content");
	        cell.setParameter("paragraphStyle", "Normal");
	        cell.setParameter("characterStyle", "None");
	        // Column indexes match the header titles set in m6_1, where 0 is Acteur, 1 is Cas
	        // d'utilisation and 2 is Résumé, so this cell targets the Résumé column.
	        cell.setParameter("columnIndex", 2);
	        
	        // Begin tag
	        final IProductionBehavior beh = (IProductionBehavior) cell.getNodeType().getNodeBehavior();
	        // Begin and end run in this order on the same node and behavior; a cell has no child
	        // steps, so nothing runs between the two calls.
	        beh.beginProduction(cell, g, index, size, iterationContext);
         
			// End tag
			final boolean unrolled = beh.endProduction(cell, iterationContext);
			// Only a true result from endProduction raises the shared production count; a false
			// result leaves the count as it was.
			if(unrolled) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e){
			// A TemplateNodeException is rethrown as is, so an id set by a deeper step is not
			// replaced by this step's id.
			throw e;
		} catch (Exception e) {
			// Any other exception is logged here, at the step where it arose, and wrapped with
			// this step's id and the template name; outer steps then see a TemplateNodeException
			// and rethrow it without logging it again.
			logger.error(e);
			// For example, a runtime failure inside this cell reaches the caller as a
			// TemplateNodeException with id 5_1_1_2_2_1 and the original localized message.
			throw new TemplateNodeException("5_1_1_2_2_1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}
	/**
	 * Entry step for the actor table; it delegates to m6_1 with its arguments unchanged and keeps
	 * the same rethrow-or-wrap handling as the other steps.
	 */
	private void m6 (MObject g, int index, int size, IterationContext iterationContext) 
	        throws TemplateNodeException{
	    try{
	        m6_1(g, index, size, iterationContext);
		} catch (TemplateNodeException e){
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}
	/**
	 * Opens the table node, runs m6_1_1 between begin and end, then closes it; the table's rows
	 * therefore come entirely from the actor navigation beneath.
	 */
	private void m6_1 (MObject g, int index, int size, IterationContext iterationContext) 
	        throws TemplateNodeException{
	    try{
	        final NodeInstance table = new NodeInstance();
	        table.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
	        table.setContext(activationContext);
	        // Header titles 3 to 49 are all set to empty strings; only 0, 1 and 2 carry text,
	        // matching the column indexes 0, 1 and 2 used by the cell steps below.
	        table.setParameter("headerTitle19", "");
	        table.setParameter("headerTitle18", "");
	        table.setParameter("headerTitle17", "");
	        table.setParameter("headerTitle16", "");
	        table.setParameter("headerTitle39", "");
	        table.setParameter("headerTitle38", "");
	        table.setParameter("headerTitle36", "");
	        table.setParameter("headerTitle10", "");
	        table.setParameter("headerTitle37", "");
	        table.setParameter("headerTitle11", "");
	        table.setParameter("headerTitle34", "");
	        table.setParameter("headerTitle35", "");
	        table.setParameter("headerTitle32", "");
	        table.setParameter("headerTitle14", "");
	        table.setParameter("headerTitle33", "");
	        table.setParameter("headerTitle0", "Acteur");
	        table.setParameter("tableWithHeader", true);
	        table.setParameter("headerTitle15", "");
	        table.setParameter("headerTitle30", "");
	        table.setParameter("headerTitle1", "Cas d'utilisation");
	        table.setParameter("headerTitle12", "");
	        table.setParameter("headerTitle31", "");
	        table.setParameter("headerTitle2", "Résumé");
	        table.setParameter("headerTitle13", "");
	        table.setParameter("headerTitle3", "");
	        table.setParameter("headerTitle4", "");
	        table.setParameter("headerAlignment", "CENTER");
	        table.setParameter("headerTitle5", "");
	        table.setParameter("headerTitle6", "");
	        table.setParameter("headerTitle7", "");
	        table.setParameter("headerTitle8", "");
	        table.setParameter("headerTitle9", "");
	        table.setParameter("headerTitle49", "");
	        table.setParameter("nbLines", 3);
	        table.setParameter("tableStyle", "ListeclaireAccent1");
	        table.setParameter("caption", "");
	        table.setParameter("headerTitle28", "");
	        table.setParameter("headerTitle27", "");
	        table.setParameter("headerTitle29", "");
	        table.setParameter("headerTitle23", "");
	        table.setParameter("headerTitle24", "");
	        table.setParameter("headerTitle25", "");
	        table.setParameter("headerTitle26", "");
	        table.setParameter("headerTitle20", "");
	        table.setParameter("headerTitle40", "");
	        table.setParameter("headerTitle21", "");
	        // horizontal, tableAlignment, headerAlignment and tableStyle are layout values passed
	        // to the table node as given; changing them does not change which elements are found.
	        table.setParameter("horizontal", true);
	        table.setParameter("headerTitle22", "");
	        table.setParameter("tableAlignment", "BOTH");
	        table.setParameter("headerTitle42", "");
	        table.setParameter("headerTitle41", "");
	        table.setParameter("headerTitle44", "");
	        table.setParameter("headerTitle43", "");
	        table.setParameter("headerTitle46", "");
	        table.setParameter("headerTitle45", "");
	        table.setParameter("headerTitle48", "");
	        table.setParameter("headerTitle47", "");
	        
	        // Begin tag
	        final IProductionBehavior beh = (IProductionBehavior) table.getNodeType().getNodeBehavior();
	        // Begin must run before m6_1_1 so the cells produced during the navigation fall
	        // between this table's begin and end calls.
	        beh.beginProduction(table, g, index, size, iterationContext);
         
			//------------------------------------------------------------
			// m6_1_1
			//------------------------------------------------------------
			m6_1_1(g, index, size, iterationContext);
			 
			
			// End tag
			final boolean unrolled = beh.endProduction(table, iterationContext);
			// The table's own production is counted here, after all nested cells have already
			// added theirs.
			if(unrolled) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e){
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}
	/**
	 * Finds actors starting from g and, for each one, produces its name cell and then walks its
	 * association ends; the index and size passed down give the actor's position in the found
	 * list, not g's.
	 */
	private void m6_1_1 (MObject g, int index, int size, IterationContext iterationContext) 
	        throws TemplateNodeException{
	    try{
	        final NodeInstance smf = new NodeInstance();
	        smf.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
	        smf.setContext(activationContext);
	        // Input metaclass MObject lets any element be the search root; output is limited to
	        // Actor, and with sort off the actors keep the order navigate returns them in.
	        smf.setInputMetaclass(MObject.class);
	        smf.setOutputMetaclass(Actor.class);
	        smf.setParameter("sort", false);
	        smf.setParameter("outputStereotype", "None");
	        smf.setParameter("sequenceMode", true);
	        smf.setParameter("parentFilterStereotype", "None");
	        smf.setParameter("inputStereotype", "None");
	        
	        // Find
	        final INavigationBehavior beh = (INavigationBehavior)smf.getNodeType().getNodeBehavior();
	        final List<MObject> outputList = beh.navigate(smf, g, index, size, iterationContext);
	        // The loop reads outputList.size() after filterNodoc runs, so any elements it removes
	        // are also absent from the indices and sizes passed to child steps.
	        filterNodoc(outputList);
	        for(int smfIndex = 0; smfIndex < outputList.size(); smfIndex++) {
	        	// The actor is pushed as a new IterationContext before its child steps run and
	        	// removed after both finish, so nested navigations and cells see it as the current
	        	// element.
	        	iterationContext.addContext(new IterationContext(outputList.get(smfIndex)));
	        	// With three actors found, the second one is handled with index 1 and size 3.
	        	final MObject actor = outputList.get(smfIndex);
	        		        
				//------------------------------------------------------------
				// m6_1_1_1
				//------------------------------------------------------------
				m6_1_1_1(actor, smfIndex, outputList.size(), iterationContext);
				 
				//------------------------------------------------------------
				// m6_1_1_2
				//------------------------------------------------------------
				m6_1_1_2(actor, smfIndex, outputList.size(), iterationContext);
				

	            // removeContext pops the entry pushed at the top of this iteration; pushes and
	            // removals must stay paired, since a skipped removal would leave a stale actor on
	            // the context for the next one.
	            iterationContext.removeContext();
	        }
			
		} catch (TemplateNodeException e){
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes the current actor's $Name into column 0; it runs once per actor, before m6_1_1_2, so
	 * each actor's name cell comes before its use case cells in production order.
	 */
	private void m6_1_1_1 (MObject g, int index, int size, IterationContext iterationContext) 
	        throws TemplateNodeException{
	    try{
	        final NodeInstance cell = new NodeInstance();
	        cell.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
	        cell.setContext(activationContext);
	        cell.setParameter("insertionEnabled", true);
	        cell.setParameter("alignment", "LEFT");
	        cell.setParameter("text", "$Name");
	        cell.setParameter("paragraphStyle", "Normal");
	        cell.setParameter("characterStyle", "None");
	        cell.setParameter("columnIndex", 0);
	        
	        // Begin tag
	        final IProductionBehavior beh = (IProductionBehavior) cell.getNodeType().getNodeBehavior();
	        beh.beginProduction(cell, g, index, size, iterationContext);
         
			// End tag
			final boolean unrolled = beh.endProduction(cell, iterationContext);
			if(unrolled) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e){
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_1_1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}
	/**
	 * Follows the actor's OwnedEnd relation to its association ends, unsorted, and passes each end
	 * to m6_1_1_2_1; this level produces no cell of its own.
	 */
	private void m6_1_1_2 (MObject g, int index, int size, IterationContext iterationContext) 
	        throws TemplateNodeException{
	    try{
	        final NodeInstance smx = new NodeInstance();
	        smx.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
	        smx.setContext(activationContext);
	        smx.setInputMetaclass(Actor.class);
	        smx.setOutputMetaclass(AssociationEnd.class);
	        smx.setParameter("sort", false);
	        smx.setParameter("outputStereotype", "None");
	        smx.setParameter("relation", "OwnedEnd");
	        smx.setParameter("sequenceMode", true);
	        smx.setParameter("inputStereotype", "None");
	        
	        // Find
	        final INavigationBehavior beh = (INavigationBehavior)smx.getNodeType().getNodeBehavior();
	        final List<MObject> outputList = beh.navigate(smx, g, index, size, iterationContext);
	        filterNodoc(outputList);
	        for(int smxIndex = 0; smxIndex < outputList.size(); smxIndex++) {
	        	// Each association end becomes the current context while its use cases are read;
	        	// index and size now count ends of this actor, for example index 0 and size 2 for
	        	// the first of two ends.
	        	iterationContext.addContext(new IterationContext(outputList.get(smxIndex)));
	        	final MObject associationEnd = outputList.get(smxIndex);
	        		        
				//------------------------------------------------------------
				// m6_1_1_2_1
				//------------------------------------------------------------
				m6_1_1_2_1(associationEnd, smxIndex, outputList.size(), iterationContext);
				

	            // Pops the association end pushed at the top of this iteration before the next end
	            // is handled.
	            iterationContext.removeContext();
	        }
			
		} catch (TemplateNodeException e){
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_1_2", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}
	/**
	 * From one association end, follows the Target relation to use cases, sorted, and for each one
	 * produces the use case name cell followed by its summary note cells.
	 */
	private void m6_1_1_2_1 (MObject g, int index, int size, IterationContext iterationContext) 
	        throws TemplateNodeException{
	    try{
	        final NodeInstance smx = new NodeInstance();
	        smx.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
	        smx.setContext(activationContext);
	        smx.setInputMetaclass(AssociationEnd.class);
	        smx.setOutputMetaclass(UseCase.class);
	        // Sorting is on here but off for actors and association ends, so only the use cases
	        // reached through a single end are in sorted order; the order across ends follows the
	        // unsorted list of ends.
	        smx.setParameter("sort", true);
	        smx.setParameter("outputStereotype", "None");
	        smx.setParameter("relation", "Target");
	        smx.setParameter("sequenceMode", true);
	        smx.setParameter("inputStereotype", "None");
	        
	        // Find
	        final INavigationBehavior beh = (INavigationBehavior)smx.getNodeType().getNodeBehavior();
	        final List<MObject> outputList = beh.navigate(smx, g, index, size, iterationContext);
	        filterNodoc(outputList);
	        for(int smxIndex = 0; smxIndex < outputList.size(); smxIndex++) {
	        	// The use case is pushed as the current context so both the name cell and the note
	        	// navigation below work from it.
	        	iterationContext.addContext(new IterationContext(outputList.get(smxIndex)));
	        	final MObject useCase = outputList.get(smxIndex);
	        		        
				//------------------------------------------------------------
				// m6_1_1_2_1_1
				//------------------------------------------------------------
				m6_1_1_2_1_1(useCase, smxIndex, outputList.size(), iterationContext);
				 
				//------------------------------------------------------------
				// m6_1_1_2_1_2
				//------------------------------------------------------------
				m6_1_1_2_1_2(useCase, smxIndex, outputList.size(), iterationContext);
				

	            // Pops the use case pushed at the top of this iteration, keeping the context stack
	            // balanced for the next use case.
	            iterationContext.removeContext();
	        }
			
		} catch (TemplateNodeException e){
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_1_2_1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes the use case's $Name into column 1; it runs before m6_1_1_2_1_2, so each use case's
	 * name cell comes before its Résumé cells.
	 */
	private void m6_1_1_2_1_1 (MObject g, int index, int size, IterationContext iterationContext) 
	        throws TemplateNodeException{
	    try{
	        final NodeInstance cell = new NodeInstance();
	        cell.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
	        cell.setContext(activationContext);
	        cell.setParameter("insertionEnabled", true);
	        cell.setParameter("alignment", "LEFT");
	        cell.setParameter("text", "$Name");
	        cell.setParameter("paragraphStyle", "Normal");
	        cell.setParameter("characterStyle", "None");
	        cell.setParameter("columnIndex", 1);
	        
	        // Begin tag
	        final IProductionBehavior beh = (IProductionBehavior) cell.getNodeType().getNodeBehavior();
	        beh.beginProduction(cell, g, index, size, iterationContext);
         
			// End tag
			final boolean unrolled = beh.endProduction(cell, iterationContext);
			if(unrolled) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e){
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_1_2_1_1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}
	/**
	 * Looks for notes named summary on the use case and produces a Résumé cell for each match; a
	 * use case with no such note gets no column 2 cell, and one with two such notes gets two.
	 */
	private void m6_1_1_2_1_2 (MObject g, int index, int size, IterationContext iterationContext) 
	        throws TemplateNodeException{
	    try{
	        final NodeInstance nnn = new NodeInstance();
	        nnn.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
	        nnn.setContext(activationContext);
	        nnn.setInputMetaclass(UseCase.class);
	        nnn.setOutputMetaclass(Note.class);
	        nnn.setParameter("noteName", "summary");
	        nnn.setParameter("sort", false);
	        nnn.setParameter("sequenceMode", true);
	        
	        // Find
	        final INavigationBehavior beh = (INavigationBehavior)nnn.getNodeType().getNodeBehavior();
	        final List<MObject> outputList = beh.navigate(nnn, g, index, size, iterationContext);
	        filterNodoc(outputList);
	        for(int nnnIndex = 0; nnnIndex < outputList.size(); nnnIndex++) {
	        	// Each found note is pushed as the current context while its cell is produced.
	        	iterationContext.addContext(new IterationContext(outputList.get(nnnIndex)));
	        	final MObject note = outputList.get(nnnIndex);
	        		        
				//------------------------------------------------------------
				// m6_1_1_2_1_2_1
				//------------------------------------------------------------
				m6_1_1_2_1_2_1(note, nnnIndex, outputList.size(), iterationContext);
				

	            // Pops the note pushed at the top of this iteration.
	            iterationContext.removeContext();
	        }
			
		} catch (TemplateNodeException e){
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_1_2_1_2", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}
	/**
	 * Produces the note's $Content in column 2; g here is a Note found by m6_1_1_2_1_2, and index
	 * and size count among that use case's summary notes.
	 */
	private void m6_1_1_2_1_2_1 (MObject g, int index, int size, IterationContext iterationContext) 
	        throws TemplateNodeException{
	    try{
	        final NodeInstance cell = new NodeInstance();
	        cell.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
	        cell.setContext(activationContext);
	        cell.setParameter("insertionEnabled", true);
	        cell.setParameter("alignment", "LEFT");
	        cell.setParameter("text", "$Content");
	        cell.setParameter("paragraphStyle", "Normal");
	        cell.setParameter("characterStyle", "None");
	        cell.setParameter("columnIndex", 2);
	        
	        // Begin tag
	        final IProductionBehavior beh = (IProductionBehavior) cell.getNodeType().getNodeBehavior();
	        beh.beginProduction(cell, g, index, size, iterationContext);
         
			// End tag
			final boolean unrolled = beh.endProduction(cell, iterationContext);
			if(unrolled) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e){
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_1_2_1_2_1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}
	/**
	 * Entry step for the use case table, shaped like m6; it delegates to m7_1 with its arguments
	 * unchanged.
	 */
	private void m7 (MObject g, int index, int size, IterationContext iterationContext) 
	        throws TemplateNodeException{
	    try{
	        m7_1(g, index, size, iterationContext);
		} catch (TemplateNodeException e){
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}
	/**
	 * Builds the second table with the same style and layout values as m6_1 but its own header
	 * texts and nbLines 2, and fills it through m7_1_1 between begin and end.
	 */
	private void m7_1 (MObject g, int index, int size, IterationContext iterationContext) 
	        throws TemplateNodeException{
	    try{
	        final NodeInstance table = new NodeInstance();
	        table.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
	        table.setContext(activationContext);
	        table.setParameter("headerTitle19", "");
	        table.setParameter("headerTitle18", "");
	        table.setParameter("headerTitle17", "");
	        table.setParameter("headerTitle16", "");
	        table.setParameter("headerTitle39", "");
	        table.setParameter("headerTitle38", "");
	        table.setParameter("headerTitle36", "");
	        table.setParameter("headerTitle10", "");
	        table.setParameter("headerTitle37", "");
	        table.setParameter("headerTitle11", "");
	        table.setParameter("headerTitle34", "");
	        table.setParameter("headerTitle35", "");
	        table.setParameter("headerTitle32", "");
	        table.setParameter("headerTitle14", "");
	        table.setParameter("headerTitle33", "");
	        // As in m6_1, only header titles 0 to 2 are given text and every other title is blank.
	        table.setParameter("headerTitle0", "Cas d'utilisation");
	        table.setParameter("tableWithHeader", true);
	        table.setParameter("headerTitle15", "");
	        table.setParameter("headerTitle30", "");
	        table.setParameter("headerTitle1", "Scénario");
	        table.setParameter("headerTitle12", "");
	        table.setParameter("headerTitle31", "");
	        table.setParameter("headerTitle2", "xxx");
	        table.setParameter("headerTitle13", "");
	        table.setParameter("headerTitle3", "");
	        table.setParameter("headerTitle4", "");
	        table.setParameter("headerAlignment", "CENTER");
	        table.setParameter("headerTitle5", "");
	        table.setParameter("headerTitle6", "");
	        table.setParameter("headerTitle7", "");
	        table.setParameter("headerTitle8", "");
	        table.setParameter("headerTitle9", "");
	        table.setParameter("headerTitle49", "");
	        table.setParameter("nbLines", 2);
	        table.setParameter("tableStyle", "ListeclaireAccent1");
	        table.setParameter("caption", "");
	        table.setParameter("headerTitle28", "");
	        table.setParameter("headerTitle27", "");
	        table.setParameter("headerTitle29", "");
	        table.setParameter("headerTitle23", "");
	        table.setParameter("headerTitle24", "");
	        table.setParameter("headerTitle25", "");
	        table.setParameter("headerTitle26", "");
	        table.setParameter("headerTitle20", "");
	        table.setParameter("headerTitle40", "");
	        table.setParameter("headerTitle21", "");
	        table.setParameter("horizontal", true);
	        table.setParameter("headerTitle22", "");
	        table.setParameter("tableAlignment", "BOTH");
	        table.setParameter("headerTitle42", "");
	        table.setParameter("headerTitle41", "");
	        table.setParameter("headerTitle44", "");
	        table.setParameter("headerTitle43", "");
	        table.setParameter("headerTitle46", "");
	        table.setParameter("headerTitle45", "");
	        table.setParameter("headerTitle48", "");
	        table.setParameter("headerTitle47", "");
	        
	        // Begin tag
	        final IProductionBehavior beh = (IProductionBehavior) table.getNodeType().getNodeBehavior();
	        // Begin must run before m7_1_1 so the content produced for each use case falls inside
	        // this table.
	        beh.beginProduction(table, g, index, size, iterationContext);
         
			//------------------------------------------------------------
			// m7_1_1
			//------------------------------------------------------------
			m7_1_1(g, index, size, iterationContext);
			 
			
			// End tag
			final boolean unrolled = beh.endProduction(table, iterationContext);
			// Counted once the nested steps for all use cases have finished.
			if(unrolled) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e){
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7_1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}
	/**
	 * Finds use cases under g, sorted, and for each one calls m7_1_1_1 and then m7_1_1_2 with the
	 * use case, its position and the filtered count.
	 */
	private void m7_1_1 (MObject g, int index, int size, IterationContext iterationContext) 
	        throws TemplateNodeException{
	    try{
	        final NodeInstance smf = new NodeInstance();
	        smf.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
	        smf.setContext(activationContext);
	        // Unlike m6_1_1, the finder's input metaclass is Package rather than MObject, so this
	        // search is declared to start from a package.
	        smf.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
	        smf.setOutputMetaclass(UseCase.class);
	        smf.setParameter("sort", true);
	        smf.setParameter("outputStereotype", "None");
	        smf.setParameter("sequenceMode", true);
	        smf.setParameter("parentFilterStereotype", "None");
	        smf.setParameter("inputStereotype", "None");
	        
	        // Find
	        final INavigationBehavior beh = (INavigationBehavior)smf.getNodeType().getNodeBehavior();
	        final List<MObject> outputList = beh.navigate(smf, g, index, size, iterationContext);
	        // As in the actor step, the loop bounds and the sizes passed down are read after
	        // filterNodoc runs.
	        filterNodoc(outputList);
	        for(int smfIndex = 0; smfIndex < outputList.size(); smfIndex++) {
	        	// The use case becomes the current context for both child steps and is removed
	        	// only after both return.
	        	iterationContext.addContext(new IterationContext(outputList.get(smfIndex)));
	        	final MObject useCase = outputList.get(smfIndex);
	        		        
				//------------------------------------------------------------
				// m7_1_1_1
				//------------------------------------------------------------
				m7_1_1_1(useCase, smfIndex, outputList.size(), iterationContext);
				 
				//------------------------------------------------------------
				// m7_1_1_2
				//------------------------------------------------------------
				m7_1_1_2(useCase, smfIndex, outputList.size(), iterationContext);
				

	            // Pops the use case pushed at the top of this iteration.
	            iterationContext.removeContext();
	        }
			
		} catch (TemplateNodeException e){
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// Wraps any non-template failure in this finder step with id 7_1_1, after logging it
			// once here.
			throw new TemplateNodeException("7_1_1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}
}
