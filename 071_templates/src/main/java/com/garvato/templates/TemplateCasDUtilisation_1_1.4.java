/*
 * Builds two tables in a generated document from a UML model: one lists subsystem packages with
 * their summary notes, the other lists subsystems with the use cases they contain and those use
 * cases' summaries. Every method except m5 configures one document-publisher node by type name and
 * parameters, then either produces output (a table or a cell) or navigates from the current
 * element to a list of model objects and calls child methods for each. Table methods open
 * production, fill the table through their contents method, then close it. Navigation methods push
 * an IterationContext per found object around the child calls and pop it afterwards.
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
import org.modelio.metamodel.uml.behavior.usecaseModel.UseCase;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate as a fixed tree of private methods whose numeric suffixes mirror their
 * nesting: m4_1 calls m4_1_1, which calls m4_1_1_1 and m4_1_1_2, and so on. The same suffix is
 * reused as the node id in every wrapped exception, so an error message points back to the method
 * that failed.
 */
public class TemplateCasDUtilisation_1_1 implements ITemplate {

	/**
	 * Shared by every node this class creates. It is set on each NodeInstance and is the counter
	 * bumped whenever a production node reports a successful end.
	 */
	private final ActivationContext activationContext;

	/**
	 * Receives any non-template exception before it is wrapped and rethrown, so the original stack
	 * trace is kept in the log even though only its localized message travels on.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Subsystem table. Headers.
	 */
	private void m4_1(MObject element, int step, int step_count, IterationContext context) throws TemplateNodeException {
		// The catch blocks below keep an order: TemplateNodeException is caught first and rethrown
		// untouched, so a failure deep in m4_1_1_2_1 still reports "4_1_1_2_1" rather than being
		// rewrapped as "4_1".
		try {
			NodeInstance nodeInstance = new NodeInstance();
			// A table production node; its behavior is looked up from this type name at run time,
			// so a misspelled name only fails when getNodeType is reached and surfaces as a
			// wrapped "4_1" error.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			nodeInstance.setContext(this.activationContext);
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
			// Every slot from headerTitle0 through headerTitle49 is set in this block, in no
			// numeric order; only headerTitle0 and headerTitle1 carry text, giving a two-column
			// header of "Sous système" and "Résumé".
			nodeInstance.setParameter("headerTitle0", "Sous système");
			nodeInstance.setParameter("tableWithHeader", true);
			nodeInstance.setParameter("headerTitle15", "");
			nodeInstance.setParameter("headerTitle30", "");
			nodeInstance.setParameter("headerTitle1", "Résumé");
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
			// Set to 2, matching the two non-empty header titles and the columnIndex values 0 and
			// 1 used by the cells in m4_1_1_1 and m4_1_1_2_1; adding a column means changing this,
			// a header title and a new cell together.
			nodeInstance.setParameter("nbLines", 2);
			nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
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

			// The cast assumes the table node type yields a production behavior; a
			// ClassCastException here is logged and wrapped like any other failure.
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, step, step_count, context);

			// Rows are produced between beginProduction and endProduction, so all cells written by
			// the nested methods land inside this open table; the caller's element, step and
			// step_count are passed through unchanged.
			m4_1_1(element, step, step_count, context);

			// The production count rises only when endProduction returns true, so a table that
			// ends without producing leaves the counter as it was.
			if (behavior.endProduction(nodeInstance, context))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			// Rethrown as is to keep the id and class name of the node that first failed.
			throw e;
		} catch (Exception e) {
			// Any other exception, including runtime ones from node configuration, is logged and
			// then turned into a TemplateNodeException carrying "4_1", this class's simple name
			// and the localized message.
			this.logger.error(e);
			throw new TemplateNodeException(
					"4_1", TemplateCasDUtilisation_1_1.class.getSimpleName(), e.getLocalizedMessage());
		}

	}

	/**
	 * Subsystem table. Contents.
	 */
	private void m4_1_1(MObject element, int step, int step_count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			// A navigation node: it produces nothing itself but returns the model objects that the
			// following loop feeds to the cell methods.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(this.activationContext);
			// Both input and output are Package, so the finder goes from the current package to
			// packages; the output stereotype filter below narrows that to packages stereotyped
			// "subsystem".
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			nodeInstance.setParameter("sort", true);
			// Input and parent filters are "None" while only the output is filtered, so the
			// starting element need not carry any stereotype.
			nodeInstance.setParameter("outputStereotype", "subsystem");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// The current element, step and step_count are handed to the finder; the returned list
			// is then passed to filterNodoc before iteration, so the loop bounds use the list as
			// it stands after that call.
			List<MObject> list = behavior.navigate(nodeInstance, element, step, step_count, context);
			filterNodoc(list);
			// Each found subsystem gets its index as step and the list size as step_count; with
			// three subsystems the children are called with (0,3), (1,3) and (2,3).
			for (int i = 0; i < list.size(); i++) {
				// The new context wraps the current subsystem and is pushed on the shared context
				// before the children run, so anything they resolve through context sees this
				// subsystem as the innermost item.
				IterationContext localContext = new IterationContext(list.get(i));
				context.addContext(localContext);
				// Name cell first, then the summary navigation, both for the same subsystem; the
				// name cell goes to column 0 and the summary cell to column 1.
				m4_1_1_1((MObject) list.get(i), i, list.size(), context);
				m4_1_1_2((MObject) list.get(i), i, list.size(), context);
				// Pops the context pushed above so the next subsystem, or the caller after the
				// loop, does not see this one.
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException(
					"4_1_1", TemplateCasDUtilisation_1_1.class.getSimpleName(), e.getLocalizedMessage());
		}

	}

	/**
	 * Subsystem table. Contents. Name
	 */
	private void m4_1_1_1(MObject element, int step, int step_count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			// A table cell node writing into whatever table is currently open, which here is the
			// one begun by m4_1.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			// The literal "$Name" is passed as cell text; the element handed to beginProduction
			// below is the current subsystem, so the cell is produced for that package.
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			// Column 0 lines up with headerTitle0 of the table opened in m4_1.
			nodeInstance.setParameter("columnIndex", 0);

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, step, step_count, context);
			// A cell, like the table, counts as produced only when endProduction returns true.
			if (behavior.endProduction(nodeInstance, context))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException(
					"4_1_1_1", TemplateCasDUtilisation_1_1.class.getSimpleName(), e.getLocalizedMessage());
		}

	}

	/**
	 * Subsystem table. Contents. Summary notes.
	 */
	private void m4_1_1_2(MObject element, int step, int step_count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			// Navigates from a model element to its notes rather than to other model elements;
			// each note found yields one summary cell.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			// Only notes named "summary" are followed; a subsystem with no such note gives an
			// empty list, the loop body never runs, and no column-1 cell is produced for that
			// subsystem.
			nodeInstance.setParameter("noteName", "summary");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Unsorted, as set above, so notes keep the order in which navigation returns them,
			// after filterNodoc has been applied.
			List<MObject> list = behavior.navigate(nodeInstance, element, step, step_count, context);
			filterNodoc(list);
			// Steps here count notes within one subsystem, so with two summary notes m4_1_1_2_1
			// sees (0,2) and (1,2) regardless of the subsystem's own position.
			for (int i = 0; i < list.size(); i++) {
				IterationContext localContext = new IterationContext(list.get(i));
				context.addContext(localContext);
				m4_1_1_2_1((MObject) list.get(i), i, list.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException(
					"4_1_1_2", TemplateCasDUtilisation_1_1.class.getSimpleName(), e.getLocalizedMessage());
		}

	}

	/**
	 * Subsystem table. Contents. Summary.
	 */
	private void m4_1_1_2_1(MObject element, int step, int step_count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("columnIndex", 1);

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, step, step_count, context);
			if (behavior.endProduction(nodeInstance, context))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException(
					"4_1_1_2_1", TemplateCasDUtilisation_1_1.class.getSimpleName(), e.getLocalizedMessage());
		}

	}

	/**
	 * Use case table.
	 */
	private void m5(MObject element, int step, int step_count, IterationContext context) throws TemplateNodeException {
		try {
			// Adds only a layer of error wrapping around m5_1; exceptions from m5_1 that are not
			// TemplateNodeException are reported under id "5".
			m5_1(element, step, step_count, context);
		} catch (TemplateNodeException e) {
			// A TemplateNodeException from m5_1 or below already carries its own id and is passed
			// on untouched.
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException(
					"5", TemplateCasDUtilisation_1_1.class.getSimpleName(), e.getLocalizedMessage());
		}

	}

	/**
	 * Use case table. Headers.
	 */
	private void m5_1(MObject element, int step, int step_count, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			// Same table node type and styling as m4_1, differing in its header titles and in
			// nbLines.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			nodeInstance.setContext(this.activationContext);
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
			nodeInstance.setParameter("headerTitle0", "Sous système");
			nodeInstance.setParameter("tableWithHeader", true);
			nodeInstance.setParameter("headerTitle15", "");
			nodeInstance.setParameter("headerTitle30", "");
			// Unlike the subsystem table, the second column is "Cas d'utilisation" and the summary
			// moves to headerTitle2, the third column.
			nodeInstance.setParameter("headerTitle1", "Cas d'utilisation");
			nodeInstance.setParameter("headerTitle12", "");
			nodeInstance.setParameter("headerTitle31", "");
			nodeInstance.setParameter("headerTitle2", "Résumé");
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
			// Set to 3 to match the three non-empty titles headerTitle0 to headerTitle2.
			nodeInstance.setParameter("nbLines", 3);
			nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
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

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, step, step_count, context);

			// The whole subsystem and use case tree is produced while this table is open, so every
			// cell written below belongs to it.
			m5_1_1(element, step, step_count, context);

			if (behavior.endProduction(nodeInstance, context))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException(
					"5_1", TemplateCasDUtilisation_1_1.class.getSimpleName(), e.getLocalizedMessage());
		}

	}

	/**
	 * Use case table. Contents.
	 */
	private void m5_1_1(MObject element, int step, int step_count, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			// The same subsystem finder as in m4_1_1, so both tables start from the same set of
			// "subsystem" packages under the current element.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			nodeInstance.setParameter("sort", true);
			// Keeps only packages stereotyped "subsystem"; other packages found from the element
			// produce no rows here.
			nodeInstance.setParameter("outputStereotype", "subsystem");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<MObject> list = behavior.navigate(nodeInstance, element, step, step_count, context);
			filterNodoc(list);
			for (int i = 0; i < list.size(); i++) {
				IterationContext localContext = new IterationContext(list.get(i));
				context.addContext(localContext);
				// For each subsystem its name cell is written once, then m5_1_1_2 walks that
				// subsystem's use cases, so the subsystem name is produced once per subsystem
				// whatever the number of use cases.
				m5_1_1_1((MObject) list.get(i), i, list.size(), context);
				m5_1_1_2((MObject) list.get(i), i, list.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException(
					"5_1_1", TemplateCasDUtilisation_1_1.class.getSimpleName(), e.getLocalizedMessage());
		}

	}

	/**
	 * Use case table. Contents. Subsystem name.
	 */
	private void m5_1_1_1(MObject element, int step, int step_count, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			// Written for the current subsystem package pushed by m5_1_1.
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			// Column 0 matches the "Sous système" header.
			nodeInstance.setParameter("columnIndex", 0);

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, step, step_count, context);
			if (behavior.endProduction(nodeInstance, context))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException(
					"5_1_1_1", TemplateCasDUtilisation_1_1.class.getSimpleName(), e.getLocalizedMessage());
		}

	}

	/**
	 * Use case table. Contents. Use case list.
	 */
	private void m5_1_1_2(MObject element, int step, int step_count, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			// Starts from the subsystem package and ends at UseCase objects, so this finder moves
			// down one metaclass level instead of staying on packages.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			// Output metaclass UseCase decides what the finder returns; the elements are later
			// cast only to MObject, so nothing here depends on UseCase methods.
			nodeInstance.setOutputMetaclass(UseCase.class);
			nodeInstance.setParameter("sort", true);
			// No stereotype filter on the use cases, so every use case found is listed, sorted as
			// set above.
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<MObject> list = behavior.navigate(nodeInstance, element, step, step_count, context);
			filterNodoc(list);
			// Steps now count use cases inside one subsystem; with four use cases the children see
			// (0,4) through (3,4), and the next subsystem starts again at 0.
			for (int i = 0; i < list.size(); i++) {
				IterationContext localContext = new IterationContext(list.get(i));
				context.addContext(localContext);
				// Name cell then summary navigation for the same use case, with the use case
				// pushed as the innermost context.
				m5_1_1_2_1((MObject) list.get(i), i, list.size(), context);
				m5_1_1_2_2((MObject) list.get(i), i, list.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException(
					"5_1_1_2", TemplateCasDUtilisation_1_1.class.getSimpleName(), e.getLocalizedMessage());
		}

	}

	/**
	 * Use case table. Contents. Use case name.
	 */
	private void m5_1_1_2_1(MObject element, int step, int step_count, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			// Uses "None" as character style, where the subsystem name cells use a named style;
			// only this cell differs in that setting.
			nodeInstance.setParameter("characterStyle", "None");
			// Column 1 matches the "Cas d'utilisation" header.
			nodeInstance.setParameter("columnIndex", 1);

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, step, step_count, context);
			if (behavior.endProduction(nodeInstance, context))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException(
					"5_1_1_2_1", TemplateCasDUtilisation_1_1.class.getSimpleName(), e.getLocalizedMessage());
		}

	}

	/**
	 * Use case table. Contents. Use case summary.
	 */
	private void m5_1_1_2_2(MObject element, int step, int step_count, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			// Same note navigation as m4_1_1_2 but its input metaclass is UseCase rather than
			// ModelElement, matching the elements m5_1_1_2 passes in.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(UseCase.class);
			nodeInstance.setOutputMetaclass(Note.class);
			// A use case without a note named "summary" yields an empty list, and m5_1_1_2_2_1 is
			// then never called for it.
			nodeInstance.setParameter("noteName", "summary");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<MObject> list = behavior.navigate(nodeInstance, element, step, step_count, context);
			filterNodoc(list);
			for (int i = 0; i < list.size(); i++) {
				IterationContext localContext = new IterationContext(list.get(i));
				context.addContext(localContext);
				// Each summary note is handed to m5_1_1_2_2_1 with its index and the note count,
				// inside a context holding that note.
				m5_1_1_2_2_1((MObject) list.get(i), i, list.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			// Non-template failures in this navigation are reported under id "5_1_1_2_2" with this
			// class's simple name, after being logged.
			throw new TemplateNodeException(
					"5_1_1_2_2", TemplateCasDUtilisation_1_1.class.getSimpleName(), e.getLocalizedMessage());
		}

	}

}
