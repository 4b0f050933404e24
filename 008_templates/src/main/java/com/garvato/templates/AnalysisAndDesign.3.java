package com.garvato.templates;

import com.modelio.module.documentpublisher.core.api.node.ITemplateNode;
import com.modelio.module.documentpublisher.core.api.parameters.Parameters;
import com.modelio.module.documentpublisher.core.api.rt.ITemplate;
import com.modelio.module.documentpublisher.core.api.rt.TemplateNodeException;
import com.modelio.module.documentpublisher.core.api.rt.context.IActivationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.IterationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.TemplateParameter;
import com.modelio.module.documentpublisher.core.impl.NodeManager;
import com.modelio.module.documentpublisher.core.impl.context.CallerContext;
import com.modelio.module.documentpublisher.core.impl.context.IterationContextImpl;
import com.modelio.module.documentpublisher.core.impl.node.TemplateNode;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.INavigationBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.uml.behavior.usecaseModel.Actor;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template node builders for the analysis and design section: each method
 * creates a node, sets its parameters, runs it and reports failures.
 */
public class AnalysisAndDesign implements ITemplate{

	// log
	private final ILogService logger;

	// activation context
	private IActivationContext genCtx;

	/**
	 * Keyed by parameter name. LinkedHashMap iterates its entries in insertion order.
	 */
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

	/**
	 * Finds all packages and evaluates the sub-section for each of them.
	 */
	private void evalN5(CallerContext context) throws TemplateNodeException {
		// The whole build sits inside the try. A failed cast of the parent context to
		// IterationContextImpl, or of the behaviour to INavigationBehavior, is logged and rethrown
		// as a TemplateNodeException that carries this node's id.
		try {
			// The node type is looked up by its class name as a string, so renaming that class is
			// not caught at compile time. The id given here is repeated in the exception below so
			// a failure can be traced to this node.
			ITemplateNode mNode = new TemplateNode(
					"62c4ecc7-ff0d-45e8-8975-189585779e5b",
					"All packages", 
					NodeManager
							.getInstance()
							.getType(
									"com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
					"");
			// Every parameter is set before the sub-context and the behaviour are created from
			// mNode.
			Parameters params = mNode.getParameters();

			// set the value of the parameter(sort)
			params.setBooleanValue("sort",
				false);
			// set the value of the parameter(sequenceMode)
			params.setBooleanValue("sequenceMode",
				true);
			// set the value of the parameter(inputType)
			params.setMetaclassValue("inputType",
				org.modelio.metamodel.uml.statik.Package.class);
			// set the value of the parameter(outputType)
			params.setMetaclassValue("outputType",
				org.modelio.metamodel.uml.statik.Package.class);
			// set the value of the parameter(inputStereotype)
			params.setStringValue("inputStereotype",
				"None");
			// set the value of the parameter(outputStereotype)
			params.setStringValue("outputStereotype",
				"None");
			// set the value of the parameter(parentFilterStereotype)
			params.setStringValue("parentFilterStereotype",
				"None");
			// set the value of the parameter(parentFilterMetaclass)
			params.setMetaclassValue("parentFilterMetaclass",
				Element.class);

			// get the parent iteration context
			IterationContext ictxt = ((IterationContextImpl) context
					.getParentCtx()).createSubContext(context, mNode);

			// get the behavior of the node
			INavigationBehavior behavior = (INavigationBehavior) mNode
					.getType().getNodeBehavior(mNode);

			// execute the node
			List<MObject> objs = behavior.navigate(genCtx, ictxt);

			// Filtering runs before the loop reads objs.size(), so the index and count given to
			// each child describe the filtered list, not what navigate returned.
			filterNoDoc(objs);

			// This is the same reference as genCtx, so every child shares one activation context
			// and its production count.
			IActivationContext newgenCtx = genCtx;

			// Each package gets its position and the total. For example, three packages run the
			// child with indices 0, 1 and 2 and a count of 3. An empty list runs no child.
			for (int i = 0; i < objs.size(); i++) {

				// execute the child node
				CallerContext callerCtx = new CallerContext(newgenCtx, ictxt,
						objs.get(i), i, objs.size());

				// The sub-section runs once per package, with that package as its input.
				evalN29(callerCtx);
			}

		} catch (TemplateNodeException e) {
			// A TemplateNodeException from a child is rethrown as is. This keeps the id of the
			// node that failed instead of replacing it with this node's id. In Java this catch
			// must come before the catch for Exception.
			throw e;
		} catch (Exception e) {
			// Any other exception is logged here before it is wrapped, because the wrapper is
			// thrown without logging again.
			logger.error(e);
			// The wrapper carries this node's id and the template name, so a caller can tell which
			// node failed.
			throw new TemplateNodeException(
					"62c4ecc7-ff0d-45e8-8975-189585779e5b", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Delegates to the sub-section node.
	 */
	private void evalN29(CallerContext context) throws TemplateNodeException {
		// This adds no node or context of its own; the caller's context is passed through
		// unchanged.
		evalN28(context);
	}

	/**
	 * Section Behaviors
	 */
	private void evalN6(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode mNode = new TemplateNode(
					"80898c96-4fdb-49a2-8df3-5ebb49e324a1",
					"Section Behaviors", 
					NodeManager
							.getInstance()
							.getType(
									"com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),
					"");
			// The section's title text and missing_replacement text both come from the i18n
			// bundle, keyed by this node's id.
			Parameters params = mNode.getParameters();

			// set the value of the parameter(sectionStyle)
			params.setStringValue("sectionStyle",
				"Titre n");
			// set the value of the parameter(text)
			params.setStringValue("text",
				getI18nString("80898c96-4fdb-49a2-8df3-5ebb49e324a1.text"));
			// set the value of the parameter(missing_replacement)
			params.setStringValue("missing_replacement",
				getI18nString("80898c96-4fdb-49a2-8df3-5ebb49e324a1.missing_replacement"));
			// set the value of the parameter(startOnNewPage)
			params.setBooleanValue("startOnNewPage",
				true);
			// set the value of the parameter(ignore_missing)
			params.setBooleanValue("ignore_missing",
				true);
			// set the value of the parameter(numbering)
			params.setBooleanValue("numbering",
				true);
			// set the value of the parameter(iconMode)
			params.setStringValue("iconMode",
				"NOICON");
			// set the value of the parameter(iconModule)
			params.setStringValue("iconModule",
				"");
			// set the value of the parameter(bookmark)
			params.setBooleanValue("bookmark",
				true);

			// get the parent iteration context
			IterationContext ictxt = ((IterationContextImpl) context
					.getParentCtx()).createSubContext(context, mNode);

			// get the behavior of the node
			IProductionBehavior behavior = (IProductionBehavior) mNode
					.getType().getNodeBehavior(mNode);

			// begin the production of the node
			behavior.beginProduction(genCtx, ictxt);

			// execute the child node
			CallerContext callerCtx = new CallerContext(genCtx, ictxt,
					ictxt.getInput(), ictxt.getIndex(), ictxt.getMaxIndex());

			// The child runs between beginProduction and endProduction. If it throws,
			// endProduction is skipped and the exception propagates.
			evalN30(callerCtx);

			// end the production of the node
			if (behavior.endProduction(genCtx, ictxt)) {
				// The production count goes up only when endProduction returns true; a false
				// result leaves the count unchanged.
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// The wrapper carries this node's id and the template name, so a caller can tell which
			// node failed.
			throw new TemplateNodeException(
					"80898c96-4fdb-49a2-8df3-5ebb49e324a1", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Delegates to the sub-section node.
	 */
	private void evalN30(CallerContext context) throws TemplateNodeException {
		// This adds no node or context of its own; the caller's context is passed through
		// unchanged.
		evalN31(context);
	}


	/**
	 * Table of actors
	 */
	private void evalN15(CallerContext context) throws TemplateNodeException {
		try {
			// This node creates no node of its own. The table is built by evalN32, and the catch
			// below uses this wrapper's own id.
			evalN32(context);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException(
					"cb9eb0e2-0dcc-4ac6-b8d6-f23a2efc7212", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Table of actors
	 */
	private void evalN32(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode mNode = new TemplateNode(
					"3b3b02ce-3ec9-4cd8-9230-f57a82252539",
					"TableOfActors", 
					NodeManager
							.getInstance()
							.getType(
									"com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"),
					"");
			// Only headerTitle0 and headerTitle1 get text. The other 48 of the 50 header slots are
			// set to "". The cells below write to columnIndex 0 and 1, which matches the two
			// filled titles.
			Parameters params = mNode.getParameters();

			// set the value of the parameter(nbLines)
			params.setIntegerValue("nbLines",
				2);
			// set the value of the parameter(horizontal)
			params.setBooleanValue("horizontal",
				true);
			// set the value of the parameter(caption)
			params.setStringValue("caption",
				getI18nString("3b3b02ce-3ec9-4cd8-9230-f57a82252539.caption"));
			// set the value of the parameter(tableWithHeader)
			params.setBooleanValue("tableWithHeader",
				true);
			// set the value of the parameter(headerAlignment)
			params.setStringValue("headerAlignment",
				"CENTER");
			// set the value of the parameter(tableAlignment)
			params.setStringValue("tableAlignment",
				"BOTH");
			// set the value of the parameter(tableStyle)
			params.setStringValue("tableStyle",
				"ListeclaireAccent1");
			// set the value of the parameter(headerTitle0)
			params.setStringValue("headerTitle0",
				getI18nString("3b3b02ce-3ec9-4cd8-9230-f57a82252539.headerTitle0"));
			// set the value of the parameter(headerTitle1)
			params.setStringValue("headerTitle1",
				getI18nString("3b3b02ce-3ec9-4cd8-9230-f57a82252539.headerTitle1"));
			// set the value of the parameter(headerTitle2)
			params.setStringValue("headerTitle2",
				"");
			// set the value of the parameter(headerTitle3)
			params.setStringValue("headerTitle3",
				"");
			// set the value of the parameter(headerTitle4)
			params.setStringValue("headerTitle4",
				"");
			// set the value of the parameter(headerTitle5)
			params.setStringValue("headerTitle5",
				"");
			// set the value of the parameter(headerTitle6)
			params.setStringValue("headerTitle6",
				"");
			// set the value of the parameter(headerTitle7)
			params.setStringValue("headerTitle7",
				"");
			// set the value of the parameter(headerTitle8)
			params.setStringValue("headerTitle8",
				"");
			// set the value of the parameter(headerTitle9)
			params.setStringValue("headerTitle9",
				"");
			// set the value of the parameter(headerTitle10)
			params.setStringValue("headerTitle10",
				"");
			// set the value of the parameter(headerTitle11)
			params.setStringValue("headerTitle11",
				"");
			// set the value of the parameter(headerTitle12)
			params.setStringValue("headerTitle12",
				"");
			// set the value of the parameter(headerTitle13)
			params.setStringValue("headerTitle13",
				"");
			// set the value of the parameter(headerTitle14)
			params.setStringValue("headerTitle14",
				"");
			// set the value of the parameter(headerTitle15)
			params.setStringValue("headerTitle15",
				"");
			// set the value of the parameter(headerTitle16)
			params.setStringValue("headerTitle16",
				"");
			// set the value of the parameter(headerTitle17)
			params.setStringValue("headerTitle17",
				"");
			// set the value of the parameter(headerTitle18)
			params.setStringValue("headerTitle18",
				"");
			// set the value of the parameter(headerTitle19)
			params.setStringValue("headerTitle19",
				"");
			// set the value of the parameter(headerTitle20)
			params.setStringValue("headerTitle20",
				"");
			// set the value of the parameter(headerTitle21)
			params.setStringValue("headerTitle21",
				"");
			// set the value of the parameter(headerTitle22)
			params.setStringValue("headerTitle22",
				"");
			// set the value of the parameter(headerTitle23)
			params.setStringValue("headerTitle23",
				"");
			// set the value of the parameter(headerTitle24)
			params.setStringValue("headerTitle24",
				"");
			// set the value of the parameter(headerTitle25)
			params.setStringValue("headerTitle25",
				"");
			// set the value of the parameter(headerTitle26)
			params.setStringValue("headerTitle26",
				"");
			// set the value of the parameter(headerTitle27)
			params.setStringValue("headerTitle27",
				"");
			// set the value of the parameter(headerTitle28)
			params.setStringValue("headerTitle28",
				"");
			// set the value of the parameter(headerTitle29)
			params.setStringValue("headerTitle29",
				"");
			// set the value of the parameter(headerTitle30)
			params.setStringValue("headerTitle30",
				"");
			// set the value of the parameter(headerTitle31)
			params.setStringValue("headerTitle31",
				"");
			// set the value of the parameter(headerTitle32)
			params.setStringValue("headerTitle32",
				"");
			// set the value of the parameter(headerTitle33)
			params.setStringValue("headerTitle33",
				"");
			// set the value of the parameter(headerTitle34)
			params.setStringValue("headerTitle34",
				"");
			// set the value of the parameter(headerTitle35)
			params.setStringValue("headerTitle35",
				"");
			// set the value of the parameter(headerTitle36)
			params.setStringValue("headerTitle36",
				"");
			// set the value of the parameter(headerTitle37)
			params.setStringValue("headerTitle37",
				"");
			// set the value of the parameter(headerTitle38)
			params.setStringValue("headerTitle38",
				"");
			// set the value of the parameter(headerTitle39)
			params.setStringValue("headerTitle39",
				"");
			// set the value of the parameter(headerTitle40)
			params.setStringValue("headerTitle40",
				"");
			// set the value of the parameter(headerTitle41)
			params.setStringValue("headerTitle41",
				"");
			// set the value of the parameter(headerTitle42)
			params.setStringValue("headerTitle42",
				"");
			// set the value of the parameter(headerTitle43)
			params.setStringValue("headerTitle43",
				"");
			// set the value of the parameter(headerTitle44)
			params.setStringValue("headerTitle44",
				"");
			// set the value of the parameter(headerTitle45)
			params.setStringValue("headerTitle45",
				"");
			// set the value of the parameter(headerTitle46)
			params.setStringValue("headerTitle46",
				"");
			// set the value of the parameter(headerTitle47)
			params.setStringValue("headerTitle47",
				"");
			// set the value of the parameter(headerTitle48)
			params.setStringValue("headerTitle48",
				"");
			// set the value of the parameter(headerTitle49)
			params.setStringValue("headerTitle49",
				"");

			// get the parent iteration context
			IterationContext ictxt = ((IterationContextImpl) context
					.getParentCtx()).createSubContext(context, mNode);

			// get the behavior of the node
			IProductionBehavior behavior = (IProductionBehavior) mNode
					.getType().getNodeBehavior(mNode);

			// begin the production of the node
			behavior.beginProduction(genCtx, ictxt);

			// execute the child node
			CallerContext callerCtx = new CallerContext(genCtx, ictxt,
					ictxt.getInput(), ictxt.getIndex(), ictxt.getMaxIndex());

			// The actor rows are produced between beginProduction and endProduction of the table.
			// If finding actors fails, endProduction is not called.
			evalN33(callerCtx);

			// end the production of the node
			if (behavior.endProduction(genCtx, ictxt)) {
				// The table counts as produced only when endProduction returns true.
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// The wrapper carries this table's id, which differs from the id used by the evalN15
			// wrapper.
			throw new TemplateNodeException(
					"3b3b02ce-3ec9-4cd8-9230-f57a82252539", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Find all the actors of the model
	 */
	private void evalN33(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode mNode = new TemplateNode(
					"319ca238-92a5-4636-ab5c-d10e19417a2b",
					"Find All Actors", 
					NodeManager
							.getInstance()
							.getType(
									"com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
					"");
			// The search starts from Package input and yields Actor elements, with no stereotype
			// filter on input, output or parent.
			Parameters params = mNode.getParameters();

			// set the value of the parameter(sort)
			params.setBooleanValue("sort",
				false);
			// set the value of the parameter(sequenceMode)
			params.setBooleanValue("sequenceMode",
				true);
			// set the value of the parameter(inputType)
			params.setMetaclassValue("inputType",
				org.modelio.metamodel.uml.statik.Package.class);
			// set the value of the parameter(outputType)
			params.setMetaclassValue("outputType",
				Actor.class);
			// set the value of the parameter(inputStereotype)
			params.setStringValue("inputStereotype",
				"None");
			// set the value of the parameter(outputStereotype)
			params.setStringValue("outputStereotype",
				"None");
			// set the value of the parameter(parentFilterStereotype)
			params.setStringValue("parentFilterStereotype",
				"None");
			// set the value of the parameter(parentFilterMetaclass)
			params.setMetaclassValue("parentFilterMetaclass",
				Element.class);

			// get the parent iteration context
			IterationContext ictxt = ((IterationContextImpl) context
					.getParentCtx()).createSubContext(context, mNode);

			// get the behavior of the node
			INavigationBehavior behavior = (INavigationBehavior) mNode
					.getType().getNodeBehavior(mNode);

			// execute the node
			List<MObject> objs = behavior.navigate(genCtx, ictxt);

			// Filtering runs before the loop reads objs.size(), so each actor's index and count
			// come from the filtered list; an actor removed here gets no name cell and no
			// description cell.
			filterNoDoc(objs);

			// This is the same reference as genCtx, so both cells for every actor share one
			// activation context.
			IActivationContext newgenCtx = genCtx;

			// Each actor is one iteration. An empty result produces no rows, though the enclosing
			// table is still begun and ended.
			for (int i = 0; i < objs.size(); i++) {

				// execute the child nodes
				CallerContext callerCtx = new CallerContext(newgenCtx, ictxt,
						objs.get(i), i, objs.size());
				// The name cell (column 0) is produced before the description cells (column 1) for
				// the same actor, so the two children must keep this order.
				evalN34(callerCtx);
				// The description child gets its own CallerContext carrying the same actor, index
				// and count as the name child.
				evalN35(new CallerContext(newgenCtx, ictxt,
						objs.get(i), i, objs.size()));
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// The wrapper carries the id of the actor search node.
			throw new TemplateNodeException(
					"319ca238-92a5-4636-ab5c-d10e19417a2b", "AnalysisAndDesign", e);
		}
	}

	/**
	 * name of the actor
	 */
	private void evalN34(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode mNode = new TemplateNode(
					"cbbdcb74-c4c0-4c9f-82bc-deb3e3ca27d8",
					"NameOfActor", 
					NodeManager
							.getInstance()
							.getType(
									"com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
					"");
			// Same cell settings as the description cell except for columnIndex 0 and its own text
			// key; keep the two column indexes matching the filled header titles.
			Parameters params = mNode.getParameters();

			// set the value of the parameter(alignment)
			params.setStringValue("alignment",
				"LEFT");
			// set the value of the parameter(characterStyle)
			params.setStringValue("characterStyle",
				"Policepardfaut");
			// set the value of the parameter(paragraphStyle)
			params.setStringValue("paragraphStyle",
				"Normal");
			// set the value of the parameter(text)
			params.setStringValue("text",
				getI18nString("cbbdcb74-c4c0-4c9f-82bc-deb3e3ca27d8.text"));
			// set the value of the parameter(insertionEnabled)
			params.setBooleanValue("insertionEnabled",
				true);
			// set the value of the parameter(columnIndex)
			params.setIntegerValue("columnIndex",
				0);
			// set the value of the parameter(bookmark)
			params.setBooleanValue("bookmark",
				false);

			// get the parent iteration context
			IterationContext ictxt = ((IterationContextImpl) context
					.getParentCtx()).createSubContext(context, mNode);

			// get the behavior of the node
			IProductionBehavior behavior = (IProductionBehavior) mNode
					.getType().getNodeBehavior(mNode);

			// begin the production of the node
			behavior.beginProduction(genCtx, ictxt);

			// child context; this node has no child node to run
			CallerContext callerCtx = new CallerContext(genCtx, ictxt,
					ictxt.getInput(), ictxt.getIndex(), ictxt.getMaxIndex());

			// end the production of the node
			if (behavior.endProduction(genCtx, ictxt)) {
				// The cell counts as produced only when endProduction returns true.
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// The wrapper carries the id of the name cell.
			throw new TemplateNodeException(
					"cbbdcb74-c4c0-4c9f-82bc-deb3e3ca27d8", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Find description of the actor
	 */
	private void evalN35(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode mNode = new TemplateNode(
					"c60430b2-d32f-44ac-8680-797bbbf0f5ea",
					"GetDescriptionNote", 
					NodeManager
							.getInstance()
							.getType(
									"com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
					"");
			// The note is searched by name, starting from a ModelElement input, which here is each
			// actor passed in by the loop above.
			Parameters params = mNode.getParameters();

			// set the value of the parameter(sort)
			params.setBooleanValue("sort",
				false);
			// set the value of the parameter(sequenceMode)
			params.setBooleanValue("sequenceMode",
				true);
			// set the value of the parameter(inputType)
			params.setMetaclassValue("inputType",
				ModelElement.class);
			// set the value of the parameter(outputType)
			params.setMetaclassValue("outputType",
				Note.class);
			// set the value of the parameter(noteName)
			params.setStringValue("noteName",
				"description");

			// get the parent iteration context
			IterationContext ictxt = ((IterationContextImpl) context
					.getParentCtx()).createSubContext(context, mNode);

			// get the behavior of the node
			INavigationBehavior behavior = (INavigationBehavior) mNode
					.getType().getNodeBehavior(mNode);

			// execute the node
			List<MObject> objs = behavior.navigate(genCtx, ictxt);

			filterNoDoc(objs);

			// This is the same reference as genCtx, so the description cells share the activation
			// context of the rest of the table.
			IActivationContext newgenCtx = genCtx;

			// One description cell is written per note found. An actor with no "description" note
			// gets no column 1 cell, and one with two notes gets two cells in column 1.
			for (int i = 0; i < objs.size(); i++) {

				// execute the child node
				CallerContext callerCtx = new CallerContext(newgenCtx, ictxt,
						objs.get(i), i, objs.size());
				// The description cell runs with the note as its input, not the actor.
				evalN36(callerCtx);
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// The wrapper carries the id of the note navigation node.
			throw new TemplateNodeException(
					"c60430b2-d32f-44ac-8680-797bbbf0f5ea", "AnalysisAndDesign", e);
		}
	}

	/**
	 * description of the actor
	 */
	private void evalN36(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode mNode = new TemplateNode(
					"e5f69cb2-b897-4215-a104-ee208e8c6a28",
					"DescriptionOfActor", 
					NodeManager
							.getInstance()
							.getType(
									"com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
					"");
			// Same cell settings as the name cell except for columnIndex 1 and its own text key.
			Parameters params = mNode.getParameters();

			// set the value of the parameter(alignment)
			params.setStringValue("alignment",
				"LEFT");
			// set the value of the parameter(characterStyle)
			params.setStringValue("characterStyle",
				"Policepardfaut");
			// set the value of the parameter(paragraphStyle)
			params.setStringValue("paragraphStyle",
				"Normal");
			// set the value of the parameter(text)
			params.setStringValue("text",
				getI18nString("e5f69cb2-b897-4215-a104-ee208e8c6a28.text"));
			// set the value of the parameter(insertionEnabled)
			params.setBooleanValue("insertionEnabled",
				true);
			// set the value of the parameter(columnIndex)
			params.setIntegerValue("columnIndex",
				1);
			// set the value of the parameter(bookmark)
			params.setBooleanValue("bookmark",
				false);

			// get the parent iteration context
			IterationContext ictxt = ((IterationContextImpl) context
					.getParentCtx()).createSubContext(context, mNode);

			// get the behavior of the node
			IProductionBehavior behavior = (IProductionBehavior) mNode
					.getType().getNodeBehavior(mNode);

			// begin the production of the node
			behavior.beginProduction(genCtx, ictxt);

			// child context; this node has no child node to run
			CallerContext callerCtx = new CallerContext(genCtx, ictxt,
					ictxt.getInput(), ictxt.getIndex(), ictxt.getMaxIndex());

			// end the production of the node
			if (behavior.endProduction(genCtx, ictxt)) {
				// The cell counts as produced only when endProduction returns true.
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// The wrapper carries the id of the description cell.
			throw new TemplateNodeException(
					"e5f69cb2-b897-4215-a104-ee208e8c6a28", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Table of use cases
	 */
	private void evalN17(CallerContext context) throws TemplateNodeException {
		try {
			// This node creates no node of its own. The table is built by evalN37, and the catch
			// below uses this wrapper's own id.
			evalN37(context);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException(
					"2342688b-cd03-4b80-be78-9ea9790b2bdd", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Table of use cases
	 */
	private void evalN37(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode mNode = new TemplateNode(
					"8f4d23ab-4f18-492a-a7c7-79831b92407e",
					"TableOfUseCases", 
					NodeManager
							.getInstance()
							.getType(
									"com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"),
					"");
			// Same layout as the actors table: two filled header titles out of 50 slots and the
			// other 48 set to "".
			Parameters params = mNode.getParameters();

			// set the value of the parameter(nbLines)
			params.setIntegerValue("nbLines",
				2);
			// set the value of the parameter(horizontal)
			params.setBooleanValue("horizontal",
				true);
			// set the value of the parameter(caption)
			params.setStringValue("caption",
				getI18nString("8f4d23ab-4f18-492a-a7c7-79831b92407e.caption"));
			// set the value of the parameter(tableWithHeader)
			params.setBooleanValue("tableWithHeader",
				true);
			// set the value of the parameter(headerAlignment)
			params.setStringValue("headerAlignment",
				"CENTER");
			// set the value of the parameter(tableAlignment)
			params.setStringValue("tableAlignment",
				"BOTH");
			// set the value of the parameter(tableStyle)
			params.setStringValue("tableStyle",
				"ListeclaireAccent1");
			// set the value of the parameter(headerTitle0)
			params.setStringValue("headerTitle0",
				getI18nString("8f4d23ab-4f18-492a-a7c7-79831b92407e.headerTitle0"));
			// set the value of the parameter(headerTitle1)
			params.setStringValue("headerTitle1",
				getI18nString("8f4d23ab-4f18-492a-a7c7-79831b92407e.headerTitle1"));
			// set the value of the parameter(headerTitle2)
			params.setStringValue("headerTitle2",
				"");
			// set the value of the parameter(headerTitle3)
			params.setStringValue("headerTitle3",
				"");
			// set the value of the parameter(headerTitle4)
			params.setStringValue("headerTitle4",
				"");
			// set the value of the parameter(headerTitle5)
			params.setStringValue("headerTitle5",
				"");
			// set the value of the parameter(headerTitle6)
			params.setStringValue("headerTitle6",
				"");
			// set the value of the parameter(headerTitle7)
			params.setStringValue("headerTitle7",
				"");
			// set the value of the parameter(headerTitle8)
			params.setStringValue("headerTitle8",
				"");
			// set the value of the parameter(headerTitle9)
			params.setStringValue("headerTitle9",
				"");
			// set the value of the parameter(headerTitle10)
			params.setStringValue("headerTitle10",
				"");
			// set the value of the parameter(headerTitle11)
			params.setStringValue("headerTitle11",
				"");
			// set the value of the parameter(headerTitle12)
			params.setStringValue("headerTitle12",
				"");
			// set the value of the parameter(headerTitle13)
			params.setStringValue("headerTitle13",
				"");
			// set the value of the parameter(headerTitle14)
			params.setStringValue("headerTitle14",
				"");
			// set the value of the parameter(headerTitle15)
			params.setStringValue("headerTitle15",
				"");
			// set the value of the parameter(headerTitle16)
			params.setStringValue("headerTitle16",
				"");
			// set the value of the parameter(headerTitle17)
			params.setStringValue("headerTitle17",
				"");
			// set the value of the parameter(headerTitle18)
			params.setStringValue("headerTitle18",
				"");
			// set the value of the parameter(headerTitle19)
			params.setStringValue("headerTitle19",
				"");
			// set the value of the parameter(headerTitle20)
			params.setStringValue("headerTitle20",
				"");
			// set the value of the parameter(headerTitle21)
			params.setStringValue("headerTitle21",
				"");
			// set the value of the parameter(headerTitle22)
			params.setStringValue("headerTitle22",
				"");
			// set the value of the parameter(headerTitle23)
			params.setStringValue("headerTitle23",
				"");
			// set the value of the parameter(headerTitle24)
			params.setStringValue("headerTitle24",
				"");
			// set the value of the parameter(headerTitle25)
			params.setStringValue("headerTitle25",
				"");
			// set the value of the parameter(headerTitle26)
			params.setStringValue("headerTitle26",
				"");
			// set the value of the parameter(headerTitle27)
			params.setStringValue("headerTitle27",
				"");
			// set the value of the parameter(headerTitle28)
			params.setStringValue("headerTitle28",
				"");
			// set the value of the parameter(headerTitle29)
			params.setStringValue("headerTitle29",
				"");
			// set the value of the parameter(headerTitle30)
			params.setStringValue("headerTitle30",
				"");
			// set the value of the parameter(headerTitle31)
			params.setStringValue("headerTitle31",
				"");
			// set the value of the parameter(headerTitle32)
			params.setStringValue("headerTitle32",
				"");
			// set the value of the parameter(headerTitle33)
			params.setStringValue("headerTitle33",
				"");
			// set the value of the parameter(headerTitle34)
			params.setStringValue("headerTitle34",
				"");
			// set the value of the parameter(headerTitle35)
			params.setStringValue("headerTitle35",
				"");
			// set the value of the parameter(headerTitle36)
			params.setStringValue("headerTitle36",
				"");
			// set the value of the parameter(headerTitle37)
			params.setStringValue("headerTitle37",
				"");
			// set the value of the parameter(headerTitle38)
			params.setStringValue("headerTitle38",
				"");
			// set the value of the parameter(headerTitle39)
			params.setStringValue("headerTitle39",
				"");
			// set the value of the parameter(headerTitle40)
			params.setStringValue("headerTitle40",
				"");
			// set the value of the parameter(headerTitle41)
			params.setStringValue("headerTitle41",
				"");
			// set the value of the parameter(headerTitle42)
			params.setStringValue("headerTitle42",
				"");
			// set the value of the parameter(headerTitle43)
			params.setStringValue("headerTitle43",
				"");
			// set the value of the parameter(headerTitle44)
			params.setStringValue("headerTitle44",
				"");
			// set the value of the parameter(headerTitle45)
			params.setStringValue("headerTitle45",
				"");
			// set the value of the parameter(headerTitle46)
			params.setStringValue("headerTitle46",
				"");
			// set the value of the parameter(headerTitle47)
			params.setStringValue("headerTitle47",
				"");
			// set the value of the parameter(headerTitle48)
			params.setStringValue("headerTitle48",
				"");
			// set the value of the parameter(headerTitle49)
			params.setStringValue("headerTitle49",
				"");

			// get the parent iteration context
			IterationContext ictxt = ((IterationContextImpl) context
					.getParentCtx()).createSubContext(context, mNode);

			// get the behavior of the node
			IProductionBehavior behavior = (IProductionBehavior) mNode
					.getType().getNodeBehavior(mNode);

			// begin the production of the node
			behavior.beginProduction(genCtx, ictxt);

			// execute the child node
			CallerContext callerCtx = new CallerContext(genCtx, ictxt,
					ictxt.getInput(), ictxt.getIndex(), ictxt.getMaxIndex());

			// The child runs between beginProduction and endProduction of the table. If it throws,
			// the table's endProduction is skipped.
			evalN38(callerCtx);

			// end the production of the node
			if (behavior.endProduction(genCtx, ictxt)) {
				// The table counts as produced only when endProduction returns true.
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// The wrapper carries this table's id, which differs from the id used by the evalN17
			// wrapper.
			throw new TemplateNodeException(
					"8f4d23ab-4f18-492a-a7c7-79831b92407e", "AnalysisAndDesign", e);
		}
	}
}
