/*
 * Builds parts of a generated document by creating template nodes in code, setting their
 * parameters, and running the navigation or production behaviour of each node's type against the
 * shared activation context. A navigation method finds model elements, such as the use cases or
 * use case diagrams under a package or the "description" notes of an element, and calls its child
 * evaluators once for each element found, passing the position and count. A production method
 * opens its output, runs its child evaluators in a fixed order so their output lands inside it,
 * then closes it. Every node's sub-context is made from the caller's parent iteration context, so
 * calls must come from an enclosing node's evaluation. Failures keep the innermost node's
 * TemplateNodeException; any other exception is logged and wrapped with the id of the node where
 * it surfaced.
 */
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
import org.modelio.metamodel.diagrams.UseCaseDiagram;
import org.modelio.metamodel.uml.behavior.usecaseModel.UseCase;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template that builds the analysis and design chapters: the use case tables, the
 * use case diagram sections with their description notes, and the package chapter with its
 * sub-sections.
 */
public class AnalysisAndDesign implements ITemplate {
	/**
	 * Template parameters keyed by name; a LinkedHashMap returns entries in the order they were
	 * put in.
	 */
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
	/**
	 * Activation context handed to every navigate, beginProduction and endProduction call, and
	 * whose production count each producing node raises. Every evaluator dereferences it, so it
	 * must be set before any of them runs; if it is null, the resulting exception is logged and
	 * wrapped like any other failure.
	 */
	private IActivationContext genCtx;

	/**
	 * Receives every exception that is not already a TemplateNodeException, just before that
	 * exception is wrapped.
	 */
	private final ILogService logger;

	/**
	 * Runs the use case diagram sections by delegating to evalN42. A TemplateNodeException is
	 * rethrown as is, so the id of the node that actually failed reaches the caller; any other
	 * exception is logged and wrapped with this method's own id, so a failure is never wrapped
	 * twice.
	 */
	private void evalN18(final CallerContext context) throws TemplateNodeException {
		try {
			evalN42(context);
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("69093cf4-889b-4c91-bbe0-f55542fe622e", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Runs the package chapter by delegating to evalN48, using the same catch pattern: existing
	 * TemplateNodeExceptions pass through unchanged, and anything else is logged and wrapped with
	 * this method's id.
	 */
	private void evalN28(final CallerContext context) throws TemplateNodeException {
		try {
			evalN48(context);
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("f90ae0df-53f3-45d1-a709-5c5b38e1c673", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Finds the UseCase elements reachable from a Package input and, for each one, emits a name
	 * table cell followed by its description cells. Together with evalN39, evalN40 and evalN41,
	 * this fills one table row per use case, with the name in column 0 and any description text in
	 * column 1.
	 */
	private void evalN38(final CallerContext context) throws TemplateNodeException {
		try {
			final ITemplateNode node = new TemplateNode("c19775d4-3dc9-4090-84f8-96193b593b10", "Find All UseCases",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
					"");
			final Parameters nodeParameters = node.getParameters();
			// With sort off, the use cases keep the order the navigation returns, which becomes
			// the row order of the table.
			nodeParameters.setBooleanValue("sort", false);
			nodeParameters.setBooleanValue("sequenceMode", true);
			nodeParameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
			nodeParameters.setMetaclassValue("outputType", UseCase.class);
			nodeParameters.setStringValue("inputStereotype", "None");
			nodeParameters.setStringValue("outputStereotype", "None");
			nodeParameters.setStringValue("parentFilterStereotype", "None");
			nodeParameters.setMetaclassValue("parentFilterMetaclass", Element.class);

			// The cast assumes the caller's parent context is an IterationContextImpl; if it is
			// not, the ClassCastException is logged and wrapped with this node's id.
			final IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);
			final INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
			// The navigation result is passed to filterNoDoc before the loop, and the loop reads
			// outputList.size() afresh on each pass, so it works on whatever remains after that
			// call.
			final List<? extends MObject> outputList = behavior.navigate(genCtx, nodeContext);
			filterNoDoc(outputList);
			// For each found element, both children run before the next element starts, so a use
			// case's name and description stay on the same row. For example, with three use cases
			// each child receives index 0, 1 and 2 with a maximum of 3. If nothing is found, no
			// cells are produced.
			for (int i = 0; i < outputList.size(); ++i) {
				evalN39(new CallerContext(genCtx, nodeContext, outputList.get(i), i, outputList.size()));
				evalN40(new CallerContext(genCtx, nodeContext, outputList.get(i), i, outputList.size()));
			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("c19775d4-3dc9-4090-84f8-96193b593b10", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Produces the column 0 cell for the current use case, with its text looked up through
	 * getI18nString under this node's key. It has no child nodes, so production is opened and then
	 * closed straight away.
	 */
	private void evalN39(final CallerContext context) throws TemplateNodeException {
		try {
			final ITemplateNode node = new TemplateNode("ed47e1e3-407b-4708-891a-89a2f15909ec", "NameOfUseCase",
					NodeManager.getInstance()
							.getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
					"");
			final Parameters nodeParameters = node.getParameters();
			nodeParameters.setStringValue("alignment", "LEFT");
			nodeParameters.setStringValue("characterStyle", "Policepardfaut");
			nodeParameters.setStringValue("paragraphStyle", "Normal");
			nodeParameters.setStringValue("text", getI18nString("ed47e1e3-407b-4708-891a-89a2f15909ec.text"));
			nodeParameters.setBooleanValue("insertionEnabled", true);
			nodeParameters.setIntegerValue("columnIndex", 0);
			nodeParameters.setBooleanValue("bookmark", false);

			final IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);
			final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			// beginProduction must come before endProduction for the same node context. The
			// production count is raised only when endProduction returns true, so a cell that
			// reports no output is not counted.
			behavior.beginProduction(genCtx, nodeContext);
			final CallerContext childContext = new CallerContext(genCtx, nodeContext, nodeContext.getInput(),
					nodeContext.getIndex(), nodeContext.getMaxIndex());
			if (behavior.endProduction(genCtx, nodeContext)) {
				genCtx.incrementProductionCount();

			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("ed47e1e3-407b-4708-891a-89a2f15909ec", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Navigates from the current model element to its notes named "description" and hands each
	 * note to evalN41 as its own context. A use case with no such note gets no column 1 cell; one
	 * with two notes gets two.
	 */
	private void evalN40(final CallerContext context) throws TemplateNodeException {
		try {
			final ITemplateNode node = new TemplateNode("cb6b8bf2-1cc6-4b75-97d1-a4840ecae748", "GetDescriptionNote",
					NodeManager.getInstance()
							.getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
					"");
			final Parameters nodeParameters = node.getParameters();
			nodeParameters.setBooleanValue("sort", false);
			nodeParameters.setBooleanValue("sequenceMode", true);
			nodeParameters.setMetaclassValue("inputType", ModelElement.class);
			nodeParameters.setMetaclassValue("outputType", Note.class);
			nodeParameters.setStringValue("noteName", "description");

			final IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);
			final INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
			final List<? extends MObject> outputList = behavior.navigate(genCtx, nodeContext);
			filterNoDoc(outputList);
			for (int i = 0; i < outputList.size(); ++i) {
				evalN41(new CallerContext(genCtx, nodeContext, outputList.get(i), i, outputList.size()));
			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("cb6b8bf2-1cc6-4b75-97d1-a4840ecae748", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Produces the column 1 cell for one description note. The input here is the note found by
	 * evalN40, not the use case itself. Otherwise it is configured like the name cell apart from
	 * the column index and the i18n key.
	 */
	private void evalN41(final CallerContext context) throws TemplateNodeException {
		try {
			final ITemplateNode node = new TemplateNode("b4f7ebaf-fb14-4ad4-9534-dc0ccd8725da", "DescriptionOfUseCase",
					NodeManager.getInstance()
							.getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
					"");
			final Parameters nodeParameters = node.getParameters();
			nodeParameters.setStringValue("alignment", "LEFT");
			nodeParameters.setStringValue("characterStyle", "Policepardfaut");
			nodeParameters.setStringValue("paragraphStyle", "Normal");
			nodeParameters.setStringValue("text", getI18nString("b4f7ebaf-fb14-4ad4-9534-dc0ccd8725da.text"));
			nodeParameters.setBooleanValue("insertionEnabled", true);
			nodeParameters.setIntegerValue("columnIndex", 1);
			nodeParameters.setBooleanValue("bookmark", false);

			final IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);
			final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			behavior.beginProduction(genCtx, nodeContext);
			final CallerContext childContext = new CallerContext(genCtx, nodeContext, nodeContext.getInput(),
					nodeContext.getIndex(), nodeContext.getMaxIndex());
			// The count is raised only when endProduction reports true, as in every producing node
			// here.
			if (behavior.endProduction(genCtx, nodeContext)) {
				genCtx.incrementProductionCount();

			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("b4f7ebaf-fb14-4ad4-9534-dc0ccd8725da", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Finds the UseCaseDiagram elements under a Package input, left unsorted, and opens one
	 * section per diagram through evalN43. If no diagram is found, no section is written.
	 */
	private void evalN42(final CallerContext context) throws TemplateNodeException {
		try {
			final ITemplateNode node = new TemplateNode("5d20dbed-1e16-41a0-b905-1fcd6707daf0",
					"Find All UseCase Diagrams",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
					"");
			final Parameters nodeParameters = node.getParameters();
			nodeParameters.setBooleanValue("sort", false);
			nodeParameters.setBooleanValue("sequenceMode", true);
			nodeParameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
			nodeParameters.setMetaclassValue("outputType", UseCaseDiagram.class);
			nodeParameters.setStringValue("inputStereotype", "None");
			nodeParameters.setStringValue("outputStereotype", "None");
			nodeParameters.setStringValue("parentFilterStereotype", "None");
			nodeParameters.setMetaclassValue("parentFilterMetaclass", Element.class);

			final IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);
			final INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
			final List<? extends MObject> outputList = behavior.navigate(genCtx, nodeContext);
			filterNoDoc(outputList);
			// Each diagram gets a fresh CallerContext with its position and the total count, for
			// example index 1 of 4 for the second of four diagrams.
			for (int i = 0; i < outputList.size(); ++i) {
				evalN43(new CallerContext(genCtx, nodeContext, outputList.get(i), i, outputList.size()));
			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5d20dbed-1e16-41a0-b905-1fcd6707daf0", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Opens a numbered, bookmarked sub-section using the "Titre n+1" style for one diagram,
	 * without forcing a new page. ignore_missing is true, and missing_replacement supplies the
	 * i18n text used when the heading's value is missing.
	 */
	private void evalN43(final CallerContext context) throws TemplateNodeException {
		try {
			final ITemplateNode node = new TemplateNode("8b608a03-7f21-41c2-8a41-b21d4f1d7a92", "SectionDomain",
					NodeManager.getInstance()
							.getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),
					"");
			final Parameters nodeParameters = node.getParameters();
			nodeParameters.setStringValue("sectionStyle", "Titre n+1");
			nodeParameters.setStringValue("text", getI18nString("8b608a03-7f21-41c2-8a41-b21d4f1d7a92.text"));
			nodeParameters.setStringValue("missing_replacement",
					getI18nString("8b608a03-7f21-41c2-8a41-b21d4f1d7a92.missing_replacement"));
			nodeParameters.setBooleanValue("startOnNewPage", false);
			nodeParameters.setBooleanValue("ignore_missing", true);
			nodeParameters.setBooleanValue("numbering", true);
			nodeParameters.setStringValue("iconMode", "NOICON");
			nodeParameters.setStringValue("iconModule", "");
			nodeParameters.setBooleanValue("bookmark", true);

			final IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);
			final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			// Both children run between beginProduction and endProduction, so their output falls
			// inside this section. The description notes are written first and the diagram picture
			// second, and both receive the same child context whose input is the diagram.
			behavior.beginProduction(genCtx, nodeContext);
			final CallerContext childContext = new CallerContext(genCtx, nodeContext, nodeContext.getInput(),
					nodeContext.getIndex(), nodeContext.getMaxIndex());
			evalN44(childContext);
			evalN45(childContext);
			if (behavior.endProduction(genCtx, nodeContext)) {
				genCtx.incrementProductionCount();

			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8b608a03-7f21-41c2-8a41-b21d4f1d7a92", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Finds the diagram's notes named "description". For each note, a content paragraph (evalN46)
	 * is written, then a paragraph from evalN47, so every note is followed by its own trailing
	 * paragraph. A diagram without such notes goes straight to its picture.
	 */
	private void evalN44(final CallerContext context) throws TemplateNodeException {
		try {
			final ITemplateNode node = new TemplateNode("7a2d1c6d-5760-4eda-9bac-2c457fc44de7", "DescriptionOfDiagram",
					NodeManager.getInstance()
							.getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
					"");
			final Parameters nodeParameters = node.getParameters();
			nodeParameters.setBooleanValue("sort", false);
			nodeParameters.setBooleanValue("sequenceMode", true);
			nodeParameters.setMetaclassValue("inputType", ModelElement.class);
			nodeParameters.setMetaclassValue("outputType", Note.class);
			nodeParameters.setStringValue("noteName", "description");

			final IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);
			final INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
			final List<? extends MObject> outputList = behavior.navigate(genCtx, nodeContext);
			filterNoDoc(outputList);
			// Both paragraph evaluators get separate CallerContext objects built from the same
			// note, index and count, so the second paragraph sees the same input as the first.
			for (int i = 0; i < outputList.size(); ++i) {
				evalN46(new CallerContext(genCtx, nodeContext, outputList.get(i), i, outputList.size()));
				evalN47(new CallerContext(genCtx, nodeContext, outputList.get(i), i, outputList.size()));
			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7a2d1c6d-5760-4eda-9bac-2c457fc44de7", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Inserts the picture of the current diagram, styled "Normal", with an i18n caption. It is
	 * resized under the "DOCUMENT" policy.
	 */
	private void evalN45(final CallerContext context) throws TemplateNodeException {
		try {
			final ITemplateNode node = new TemplateNode("37e24113-67f3-43c3-b9a7-50d09ec4e03b", "PictureOfDiagram",
					NodeManager.getInstance()
							.getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"),
					"");
			final Parameters nodeParameters = node.getParameters();
			nodeParameters.setStringValue("paragraphStyle", "Normal");
			nodeParameters.setStringValue("caption", getI18nString("37e24113-67f3-43c3-b9a7-50d09ec4e03b.caption"));
			nodeParameters.setBooleanValue("hasProduced", false);
			nodeParameters.setBooleanValue("isMapSpecified", false);
			// The mapping script defines getMapping, which returns the element it is given
			// unchanged. isMapSpecified is set to false just above.
			nodeParameters.setStringValue("mapping",
					"# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
			nodeParameters.setStringValue("resizingPolicy", "DOCUMENT");

			final IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);
			final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			behavior.beginProduction(genCtx, nodeContext);
			final CallerContext childContext = new CallerContext(genCtx, nodeContext, nodeContext.getInput(),
					nodeContext.getIndex(), nodeContext.getMaxIndex());
			if (behavior.endProduction(genCtx, nodeContext)) {
				genCtx.incrementProductionCount();

			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("37e24113-67f3-43c3-b9a7-50d09ec4e03b", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Writes one paragraph whose text comes from this node's i18n key, evaluated against the
	 * current description note. It uses the "Sansinterligne" paragraph style, and ignore_missing
	 * is false.
	 */
	private void evalN46(final CallerContext context) throws TemplateNodeException {
		try {
			final ITemplateNode node = new TemplateNode("6c3b2275-1a27-4475-bb9a-5bdc3da66b1d", "Content",
					NodeManager.getInstance()
							.getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
					"");
			final Parameters nodeParameters = node.getParameters();
			nodeParameters.setStringValue("characterStyle", "Policepardfaut");
			nodeParameters.setStringValue("paragraphStyle", "Sansinterligne");
			nodeParameters.setStringValue("text", getI18nString("6c3b2275-1a27-4475-bb9a-5bdc3da66b1d.text"));
			nodeParameters.setBooleanValue("ignore_missing", false);
			nodeParameters.setBooleanValue("bookmark", false);
			nodeParameters.setStringValue("missing_replacement", getI18nString(""));

			final IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);
			final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			behavior.beginProduction(genCtx, nodeContext);
			final CallerContext childContext = new CallerContext(genCtx, nodeContext, nodeContext.getInput(),
					nodeContext.getIndex(), nodeContext.getMaxIndex());
			if (behavior.endProduction(genCtx, nodeContext)) {
				genCtx.incrementProductionCount();

			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6c3b2275-1a27-4475-bb9a-5bdc3da66b1d", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Writes a second paragraph after each description note, styled "Normal" with no character
	 * style, using its own i18n text. Like evalN46, it does not set ignore_missing.
	 */
	private void evalN47(final CallerContext context) throws TemplateNodeException {
		try {
			final ITemplateNode node = new TemplateNode("f47aaaec-acbb-4f71-9b5d-cb6fb848d464", "CR",
					NodeManager.getInstance()
							.getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
					"");
			final Parameters nodeParameters = node.getParameters();
			nodeParameters.setStringValue("characterStyle", "None");
			nodeParameters.setStringValue("paragraphStyle", "Normal");
			nodeParameters.setStringValue("text", getI18nString("f47aaaec-acbb-4f71-9b5d-cb6fb848d464.text"));
			nodeParameters.setBooleanValue("ignore_missing", false);
			nodeParameters.setBooleanValue("bookmark", false);
			nodeParameters.setStringValue("missing_replacement", getI18nString(""));

			final IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);
			final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			behavior.beginProduction(genCtx, nodeContext);
			final CallerContext childContext = new CallerContext(genCtx, nodeContext, nodeContext.getInput(),
					nodeContext.getIndex(), nodeContext.getMaxIndex());
			if (behavior.endProduction(genCtx, nodeContext)) {
				genCtx.incrementProductionCount();

			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("f47aaaec-acbb-4f71-9b5d-cb6fb848d464", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Opens the top-level package chapter in the "Titre n" style. The chapter starts on a new
	 * page, is numbered and bookmarked, and falls back to the missing_replacement text if its
	 * heading value is missing. All twenty child evaluations run inside it, each with the same
	 * child context, so they all see the package as input and the same index and count.
	 */
	private void evalN48(final CallerContext context) throws TemplateNodeException {
		try {
			final ITemplateNode node = new TemplateNode("9e276402-cad6-4a9c-a3b1-bb26ee2e0262", "Package chapter",
					NodeManager.getInstance()
							.getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),
					"");
			final Parameters nodeParameters = node.getParameters();
			nodeParameters.setStringValue("sectionStyle", "Titre n");
			nodeParameters.setStringValue("text", getI18nString("9e276402-cad6-4a9c-a3b1-bb26ee2e0262.text"));
			nodeParameters.setStringValue("missing_replacement",
					getI18nString("9e276402-cad6-4a9c-a3b1-bb26ee2e0262.missing_replacement"));
			nodeParameters.setBooleanValue("startOnNewPage", true);
			nodeParameters.setBooleanValue("ignore_missing", true);
			nodeParameters.setBooleanValue("numbering", true);
			nodeParameters.setStringValue("iconMode", "NOICON");
			nodeParameters.setStringValue("iconModule", "");
			nodeParameters.setBooleanValue("bookmark", true);

			final IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);
			final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			behavior.beginProduction(genCtx, nodeContext);
			final CallerContext childContext = new CallerContext(genCtx, nodeContext, nodeContext.getInput(),
					nodeContext.getIndex(), nodeContext.getMaxIndex());
			// The calls run strictly in this order, which sets the order of the chapter's
			// sub-parts in the output. If any call throws, the rest are skipped and endProduction
			// is never reached for this section.
			evalN49(childContext);
			evalN50(childContext);
			evalN51(childContext);
			evalN52(childContext);
			evalN53(childContext);
			evalN54(childContext);
			evalN55(childContext);
			evalN56(childContext);
			evalN57(childContext);
			evalN58(childContext);
			evalN59(childContext);
			evalN60(childContext);
			evalN61(childContext);
			evalN62(childContext);
			evalN63(childContext);
			evalN64(childContext);
			evalN65(childContext);
			evalN66(childContext);
			evalN67(childContext);
			evalN68(childContext);
			// The chapter is closed only after the last child returns, and it counts as produced
			// only if endProduction returns true.
			if (behavior.endProduction(genCtx, nodeContext)) {
				genCtx.incrementProductionCount();

			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("9e276402-cad6-4a9c-a3b1-bb26ee2e0262", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Passes its context straight to evalN69, without creating a node or catching anything, so any
	 * exception from evalN69 reaches evalN48 unchanged.
	 */
	private void evalN49(final CallerContext context) throws TemplateNodeException {
		evalN69(context);
	}

}
