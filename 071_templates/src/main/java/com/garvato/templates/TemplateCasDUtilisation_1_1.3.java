/*
 * Builds two two-column tables in a document produced with the Modelio document publisher: one
 * lists the actors found from a package root, the other lists the use cases. Each table method
 * creates a table node and opens it with beginProduction. It then calls a navigation method that
 * uses a smart finder to collect the elements. For each element, that method pushes an iteration
 * context, writes the element's name in column 0, walks its notes of one given name to write their
 * content in column 1, and pops the context. All methods share the activation context and the
 * logger, and each wraps unexpected exceptions in a TemplateNodeException tagged with its own node
 * id.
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
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements the publisher's ITemplate. Every node method below attaches the same activation
 * context to the nodes it creates and reports failures through the same logger.
 */
public class TemplateCasDUtilisation_1_1 implements ITemplate {
	/**
	 * Attached to every NodeInstance created here, and incremented each time a production node
	 * reports a successful end.
	 */
	private final ActivationContext activationContext;
	/**
	 * Receives each non-template exception before it is wrapped and rethrown.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Produces the actor table. The table is opened with beginProduction, the rows are produced by
	 * m2_1_1, and only then is endProduction called, so every cell is written inside this table.
	 * Moving the m2_1_1 call after endProduction would put the cells outside the table.
	 */
	private void m2_1(MObject aRoot, int aPass, int anIndex,IterationContext context) throws TemplateNodeException {
	
		try {
			           NodeInstance node = null;
           IProductionBehavior production = null;
			
			node = new NodeInstance();
           node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
           node.setContext(activationContext);
            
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
           // Of the fifty header titles (headerTitle0 to headerTitle49), only headerTitle0 and
           // headerTitle1 carry text. These match the two cells written per element, with
           // columnIndex 0 and 1.
           node.setParameter("headerTitle0", "Acteur");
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
           node.setParameter("caption", "");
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
           node.setParameter ("headerTitle47", ""); 
			// If the configured node type does not supply an IProductionBehavior, the cast throws
			// ClassCastException. That lands in the generic catch below and is logged and wrapped
			// with id "2_1".
			production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			production.beginProduction(node, aRoot,aPass, anIndex, context);
			
			           // Rows are produced while the table is open, with the same root, pass,
			           // index and context this method received.
			           m2_1_1(aRoot,aPass, anIndex, context);

			// The shared production count grows only when endProduction returns true; a false
			// result leaves it unchanged.
			if (production.endProduction(node, context) == true) {
				// increase modelio context production count
				this.activationContext.incrementProductionCount();
			}

			return;
	
		} catch (TemplateNodeException node) {
			throw node;}
		catch(Exception e) {
		 	this.logger.error(e);
			// The node id "2_1" and the template name identify where the failure happened. The
			// original exception is passed on only as its localized message string.
			throw new TemplateNodeException("2_1","TemplateCasDUtilisation_1_1",e.getLocalizedMessage());
		}
	
	
	}
	/**
	 * Finds actors starting from the package root, with input metaclass Package, output metaclass
	 * Actor and sorting on. It then emits one table row per actor: a name cell, then the content
	 * of its "description" notes.
	 */
	private void m2_1_1(MObject aRoot, int aPass, int anIndex,IterationContext context) throws TemplateNodeException {
	
		try {
			           NodeInstance node = null;
           INavigationBehavior navigation = null;
           List<MObject> list = null;
			
			node = new NodeInstance();
           node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
           node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            node.setOutputMetaclass(Actor.class);
           node.setParameter("sort", true);
           node.setParameter("outputStereotype", "None");
           node.setParameter("sequenceMode", true);
           node.setParameter("parentFilterStereotype", "None");
           node.setParameter("inputStereotype", "None");
			navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			list = navigation.navigate(node, aRoot,aPass, anIndex, context);
			// filterNodoc is applied to the list before the loop, and the loop reads list.size()
			// afterwards, so the rows follow whatever the filtered list holds.
			this.filterNodoc(list);
				// Each child gets the loop position as its pass and the list size as its index,
				// not this method's own values. For example, with three actors, i runs 0, 1, 2 and
				// each call receives (actor, i, 3). An empty list produces no rows, but the table
				// and its header are still produced by m2_1_1's caller.
				for (int i=0; i < list.size();i++) {
					MObject element = null;
					// The element is pushed as the current iteration context before its cells are
					// produced and removed after them. removeContext is reached only when both
					// child calls return normally; an exception leaves the loop before it.
					context.addContext(new com.modelio.module.documentpublisher.nodes.template.context.IterationContext(list.get(i)));
						element = (MObject) list.get(i);
						// The column 0 cell is produced before the column 1 note cells for the
						// same element.
						m2_1_1_1(element,i, list.size(), context);
						m2_1_1_2(element,i, list.size(), context);
					context.removeContext();
					}

			return;
	
		} catch (TemplateNodeException node) {
			throw node;}
		catch(Exception e) {
		 	this.logger.error(e);
			throw new TemplateNodeException("2_1_1","TemplateCasDUtilisation_1_1",e.getLocalizedMessage());
		}
	
	
	}
	/**
	 * Writes a single cell in column 0 using the text "$Name", evaluated against the element
	 * passed in as aRoot (here an actor).
	 */
	private void m2_1_1_1(MObject aRoot, int aPass, int anIndex,IterationContext context) throws TemplateNodeException {
	
		try {
			           NodeInstance node = null;
           IProductionBehavior production = null;
			
			node = new NodeInstance();
           node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
           node.setContext(activationContext);
            
           node.setParameter("insertionEnabled", true);
           node.setParameter("alignment", "LEFT");
           node.setParameter("text", "$Name");
           node.setParameter("paragraphStyle", "Normal");
           node.setParameter("characterStyle", "Policepardfaut");
           node.setParameter("columnIndex", 0);
			production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			// A cell has no children, so beginProduction is followed directly by endProduction.
			production.beginProduction(node, aRoot,aPass, anIndex, context);
			

			if (production.endProduction(node, context) == true) {
				// increase modelio context production count
				this.activationContext.incrementProductionCount();
			}

			return;
	
		} catch (TemplateNodeException node) {
			throw node;}
		catch(Exception e) {
		 	this.logger.error(e);
			throw new TemplateNodeException("2_1_1_1","TemplateCasDUtilisation_1_1",e.getLocalizedMessage());
		}
	
	
	}
	/**
	 * Walks the notes named "description" attached to the actor given as aRoot, with sorting off,
	 * so notes keep the order the navigation returns. Each note yields its own column 1 cell. An
	 * actor with several such notes gets several column 1 cells, and one with none gets no column
	 * 1 cell.
	 */
	private void m2_1_1_2(MObject aRoot, int aPass, int anIndex,IterationContext context) throws TemplateNodeException {
	
		try {
			           NodeInstance node = null;
           INavigationBehavior navigation = null;
           List<MObject> list = null;
			
			node = new NodeInstance();
           node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
           node.setContext(activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
           node.setParameter("noteName", "description");
           node.setParameter("sort", false);
           node.setParameter("sequenceMode", true);
			navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			list = navigation.navigate(node, aRoot,aPass, anIndex, context);
			// The note list is filtered the same way as the element lists before it is iterated.
			this.filterNodoc(list);
				for (int i=0; i < list.size();i++) {
					MObject element = null;
					// The note becomes the current iteration context while its cell is produced,
					// and is popped afterwards on normal return.
					context.addContext(new com.modelio.module.documentpublisher.nodes.template.context.IterationContext(list.get(i)));
						element = (MObject) list.get(i);
						m2_1_1_2_1(element,i, list.size(), context);
					context.removeContext();
					}

			return;
	
		} catch (TemplateNodeException node) {
			throw node;}
		catch(Exception e) {
		 	this.logger.error(e);
			throw new TemplateNodeException("2_1_1_2","TemplateCasDUtilisation_1_1",e.getLocalizedMessage());
		}
	
	
	}
	/**
	 * Writes a note's text into column 1 using "$Content", evaluated against the note passed in as
	 * aRoot. The cell settings otherwise mirror the name cell in m2_1_1_1.
	 */
	private void m2_1_1_2_1(MObject aRoot, int aPass, int anIndex,IterationContext context) throws TemplateNodeException {
	
		try {
			           NodeInstance node = null;
           IProductionBehavior production = null;
			
			node = new NodeInstance();
           node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
           node.setContext(activationContext);
            
           node.setParameter("insertionEnabled", true);
           node.setParameter("alignment", "LEFT");
           node.setParameter("text", "$Content");
           node.setParameter("paragraphStyle", "Normal");
           node.setParameter("characterStyle", "Policepardfaut");
           node.setParameter("columnIndex", 1);
			production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			production.beginProduction(node, aRoot,aPass, anIndex, context);
			

			if (production.endProduction(node, context) == true) {
				// increase modelio context production count
				this.activationContext.incrementProductionCount();
			}

			return;
	
		} catch (TemplateNodeException node) {
			throw node;}
		catch(Exception e) {
		 	this.logger.error(e);
			throw new TemplateNodeException("2_1_1_2_1","TemplateCasDUtilisation_1_1",e.getLocalizedMessage());
		}
	
	
	}
	/**
	 * Adds no node of its own; it only delegates to m3_1. A failure that is not a
	 * TemplateNodeException is reported under id "3".
	 */
	private void m3(MObject aRoot, int aPass, int anIndex,IterationContext context) throws TemplateNodeException {
	
		try {
			

				m3_1(aRoot,aPass, anIndex, context);

			return;
	
		} catch (TemplateNodeException node) {
			throw node;}
		catch(Exception e) {
		 	this.logger.error(e);
			throw new TemplateNodeException("3","TemplateCasDUtilisation_1_1",e.getLocalizedMessage());
		}
	
	
	}
	/**
	 * Produces the use case table. It has the same layout, style and ordering as m2_1, but with
	 * different header titles. Rows are produced between beginProduction and endProduction so they
	 * land inside the table.
	 */
	private void m3_1(MObject aRoot, int aPass, int anIndex,IterationContext context) throws TemplateNodeException {
	
		try {
			           NodeInstance node = null;
           IProductionBehavior production = null;
			
			node = new NodeInstance();
           node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
           node.setContext(activationContext);
            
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
           node.setParameter("headerTitle1", "R\u00e9sum\u00e9");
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
           node.setParameter("caption", "");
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
           node.setParameter ("headerTitle47", ""); 
			// As in m2_1, the cast requires the table node type to supply a production behavior;
			// otherwise the error is wrapped with id "3_1".
			production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			production.beginProduction(node, aRoot,aPass, anIndex, context);
			
			           // Rows are produced while the table is open.
			           m3_1_1(aRoot,aPass, anIndex, context);

			if (production.endProduction(node, context) == true) {
				// increase modelio context production count
				this.activationContext.incrementProductionCount();
			}

			return;
	
		} catch (TemplateNodeException node) {
			throw node;}
		catch(Exception e) {
		 	this.logger.error(e);
			throw new TemplateNodeException("3_1","TemplateCasDUtilisation_1_1",e.getLocalizedMessage());
		}
	
	
	}
	/**
	 * Same traversal as m2_1_1, but the smart finder outputs UseCase elements instead of actors.
	 * Each use case gets a name cell and then the content of its "summary" notes.
	 */
	private void m3_1_1(MObject aRoot, int aPass, int anIndex,IterationContext context) throws TemplateNodeException {
	
		try {
			           NodeInstance node = null;
           INavigationBehavior navigation = null;
           List<MObject> list = null;
			
			node = new NodeInstance();
           node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
           node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            node.setOutputMetaclass(UseCase.class);
           node.setParameter("sort", true);
           node.setParameter("outputStereotype", "None");
           node.setParameter("sequenceMode", true);
           node.setParameter("parentFilterStereotype", "None");
           node.setParameter("inputStereotype", "None");
			navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			list = navigation.navigate(node, aRoot,aPass, anIndex, context);
			// Filtering happens before iteration, so list.size() in the loop reflects the filtered
			// list.
			this.filterNodoc(list);
				for (int i=0; i < list.size();i++) {
					MObject element = null;
					// The push and pop pair keeps the use case as the current context only while
					// its two cells are produced.
					context.addContext(new com.modelio.module.documentpublisher.nodes.template.context.IterationContext(list.get(i)));
						element = (MObject) list.get(i);
						// The name cell comes first, then the note cells, mirroring the actor
						// rows. Each child receives the loop position and the list size as pass
						// and index.
						m3_1_1_1(element,i, list.size(), context);
						m3_1_1_2(element,i, list.size(), context);
					context.removeContext();
					}

			return;
	
		} catch (TemplateNodeException node) {
			throw node;}
		catch(Exception e) {
		 	this.logger.error(e);
			throw new TemplateNodeException("3_1_1","TemplateCasDUtilisation_1_1",e.getLocalizedMessage());
		}
	
	
	}
	/**
	 * Writes the use case name into column 0, with the same cell settings as the actor name cell.
	 */
	private void m3_1_1_1(MObject aRoot, int aPass, int anIndex,IterationContext context) throws TemplateNodeException {
	
		try {
			           NodeInstance node = null;
           IProductionBehavior production = null;
			
			node = new NodeInstance();
           node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
           node.setContext(activationContext);
            
           node.setParameter("insertionEnabled", true);
           node.setParameter("alignment", "LEFT");
           node.setParameter("text", "$Name");
           node.setParameter("paragraphStyle", "Normal");
           node.setParameter("characterStyle", "Policepardfaut");
           node.setParameter("columnIndex", 0);
			production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			production.beginProduction(node, aRoot,aPass, anIndex, context);
			

			if (production.endProduction(node, context) == true) {
				// increase modelio context production count
				this.activationContext.incrementProductionCount();
			}

			return;
	
		} catch (TemplateNodeException node) {
			throw node;}
		catch(Exception e) {
		 	this.logger.error(e);
			throw new TemplateNodeException("3_1_1_1","TemplateCasDUtilisation_1_1",e.getLocalizedMessage());
		}
	
	
	}
	/**
	 * Walks the notes named "summary" on the use case, unsorted. Each note yields one column 1
	 * cell, so a use case without such a note leaves column 1 empty.
	 */
	private void m3_1_1_2(MObject aRoot, int aPass, int anIndex,IterationContext context) throws TemplateNodeException {
	
		try {
			           NodeInstance node = null;
           INavigationBehavior navigation = null;
           List<MObject> list = null;
			
			node = new NodeInstance();
           node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
           node.setContext(activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
           node.setParameter("noteName", "summary");
           node.setParameter("sort", false);
           node.setParameter("sequenceMode", true);
			navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			list = navigation.navigate(node, aRoot,aPass, anIndex, context);
			// The note list is filtered before the loop, as with the other lists.
			this.filterNodoc(list);
				for (int i=0; i < list.size();i++) {
					MObject element = null;
					context.addContext(new com.modelio.module.documentpublisher.nodes.template.context.IterationContext(list.get(i)));
						element = (MObject) list.get(i);
						m3_1_1_2_1(element,i, list.size(), context);
					context.removeContext();
					}

			return;
	
		} catch (TemplateNodeException node) {
			throw node;}
		catch(Exception e) {
		 	this.logger.error(e);
			throw new TemplateNodeException("3_1_1_2","TemplateCasDUtilisation_1_1",e.getLocalizedMessage());
		}
	
	
	}
	/**
	 * Writes a summary note's "$Content" into column 1 of the current use case row.
	 */
	private void m3_1_1_2_1(MObject aRoot, int aPass, int anIndex,IterationContext context) throws TemplateNodeException {
	
		try {
			           NodeInstance node = null;
           IProductionBehavior production = null;
			
			node = new NodeInstance();
           node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
           node.setContext(activationContext);
            
           node.setParameter("insertionEnabled", true);
           node.setParameter("alignment", "LEFT");
           node.setParameter("text", "$Content");
           node.setParameter("paragraphStyle", "Normal");
           node.setParameter("characterStyle", "Policepardfaut");
           node.setParameter("columnIndex", 1);
			production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			// The note, passed in as aRoot, is what the production behavior evaluates the cell
			// text against.
			production.beginProduction(node, aRoot,aPass, anIndex, context);
			

			if (production.endProduction(node, context) == true) {
				// increase modelio context production count
				this.activationContext.incrementProductionCount();
			}

			return;
	
		} catch (TemplateNodeException node) {
			throw node;}
		catch(Exception e) {
		 	this.logger.error(e);
			throw new TemplateNodeException("3_1_1_2_1","TemplateCasDUtilisation_1_1",e.getLocalizedMessage());
		}
	
	
	}
	/**
	 * Adds no node of its own; it only delegates to m4_1. Exceptions other than
	 * TemplateNodeException are logged and rethrown under id "4".
	 */
	private void m4(MObject aRoot, int aPass, int anIndex,IterationContext context) throws TemplateNodeException {
	
		try {
			

				m4_1(aRoot,aPass, anIndex, context);

			return;
	
		} catch (TemplateNodeException node) {
			throw node;}
		catch(Exception e) {
		 	this.logger.error(e);
			throw new TemplateNodeException("4","TemplateCasDUtilisation_1_1",e.getLocalizedMessage());
		}
	
	
	}
}
