package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.information.IInformationFlow;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IPort;
import com.garvato.modelio.api.model.uml.statik.IRequiredInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class AnalysisAndDesign implements ITemplate {

	private ActivationContext activationContext;

	private Logger logger;

	/**
	 * Table cell node 17_1_1_3: writes one left-aligned cell in column 2 whose content is the
	 * required interfaces of the current element.
	 */
	private void m17_1_1_3(IElement element, int iterationCountN, int iterationCountM, IterationContext context)
			throws TemplateNodeException {

		// --- Table Cell Node Body
		try {

			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			instance.setContext(activationContext);
			instance.setParameter("insertionEnabled", false);
			instance.setParameter("alignment", "LEFT");
			instance.setParameter("text", "");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			// Zero-based column index: this cell goes in the third column of its table row.
			instance.setParameter("columnIndex", 2);
			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			// beginProduction must run before the inner navigation so the cell is open when the
			// nested paragraph writes into it; endProduction closes it afterwards.
			behavior.beginProduction(instance, element, iterationCountN, iterationCountM, context);

			// --- Recursive Call for Inner Body Nodes
			m17_1_1_3_1(element, iterationCountN, iterationCountM, context);

			// --- End Table Cell Node Body
			if (behavior.endProduction(instance, context))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			// TemplateNodeException is rethrown unchanged so the node id of the innermost failing
			// node survives; only other exceptions are wrapped with this node's id.
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Wrapping keeps only the localized message, so the original stack trace is only
			// visible through the debug log call above.
			throw new TemplateNodeException("17_1_1_3", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Navigation node 17_1_1_3_1: from an IPort follows the "Required" relation to
	 * IRequiredInterface elements and produces one paragraph per result.
	 */
	private void m17_1_1_3_1(IElement element, int iterationCountN, int iterationCountM, IterationContext context)
			throws TemplateNodeException {

		// --- NavigationNode Node Body
		try {

			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IPort.class);
			instance.setOutputMetaclass(IRequiredInterface.class);
			instance.setParameter("sort", false);
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "Required");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("inputStereotype", "None");
			final AbstractList<IElement> navigationResult = ((INavigationBehavior) instance.getNodeType()
					.getNodeBehavior())
					.navigate(instance, element, iterationCountN, iterationCountM, context);
			// Results are filtered in place before the loop, so the size passed to children counts
			// only the remaining elements, not the raw navigation result.
			filterNodoc(navigationResult);
			// --- Recursive Call for Inner Body Nodes
			for (int iterationCounter = 0; iterationCounter < navigationResult.size(); ++iterationCounter) {
				// Each result element is pushed as the current iteration context before its child
				// runs and popped right after, so nested nodes resolve against the current
				// element; the push and pop must stay paired or later siblings would see a stale
				// context.
				context.addContext(new IterationContext(navigationResult.get(iterationCounter)));
				// The child receives its position in the list and the list size, e.g. the second
				// of three ports gets 1 and 3, which is what iterationCountN and iterationCountM
				// carry through every node method.
				m17_1_1_3_1_1(navigationResult.get(iterationCounter), iterationCounter, navigationResult.size(),
						context);
				context.removeContext();
			}

			// --- End Recursive Call NavigationNode Body

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("17_1_1_3_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Paragraph node 17_1_1_3_1_1: for one required interface, writes the provided interfaces
	 * followed by a comma-separated list node inside a single paragraph.
	 */
	private void m17_1_1_3_1_1(IElement element, int iterationCountN, int iterationCountM, IterationContext context)
			throws TemplateNodeException {

		// --- Paragraph Node Body
		try {

			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			instance.setContext(activationContext);
			instance.setParameter("text", "");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			behavior.beginProduction(instance, element, iterationCountN, iterationCountM, context);

			// --- Recursive Call for Inner Body Nodes
			m17_1_1_3_1_1_1(element, iterationCountN, iterationCountM, context);
			m17_1_1_3_1_1_2(element, iterationCountN, iterationCountM, context);

			// --- End Paragraph Node Body
			if (behavior.endProduction(instance, context))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("17_1_1_3_1_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Navigation node 17_1_1_3_1_1_1: from an IRequiredInterface follows "RequiredElement" to the
	 * IInterface elements it requires.
	 */
	private void m17_1_1_3_1_1_1(IElement element, int iterationCountN, int iterationCountM, IterationContext context)
			throws TemplateNodeException {

		// --- NavigationNode Node Body
		try {

			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IRequiredInterface.class);
			instance.setOutputMetaclass(IInterface.class);
			instance.setParameter("sort", false);
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "RequiredElement");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("inputStereotype", "None");
			final AbstractList<IElement> navigationResult = ((INavigationBehavior) instance.getNodeType()
					.getNodeBehavior())
					.navigate(instance, element, iterationCountN, iterationCountM, context);
			filterNodoc(navigationResult);
			// --- Recursive Call for Inner Body Nodes
			for (int iterationCounter = 0; iterationCounter < navigationResult.size(); ++iterationCounter) {
				// Both inner nodes share one pushed context, so the character text and the
				// reference are written for the same interface.
				context.addContext(new IterationContext(navigationResult.get(iterationCounter)));
				// The character node is called before the reference node, so "$Class " precedes
				// "$Name" in the output.
				m17_1_1_3_1_1_1_1(navigationResult.get(iterationCounter), iterationCounter, navigationResult.size(),
						context);
				m17_1_1_3_1_1_1_2(navigationResult.get(iterationCounter), iterationCounter, navigationResult.size(),
						context);
				context.removeContext();
			}

			// --- End Recursive Call NavigationNode Body

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("17_1_1_3_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Character node 17_1_1_3_1_1_1_1: writes "$Class " with a trailing space that separates it
	 * from the name written by the next node.
	 */
	private void m17_1_1_3_1_1_1_1(IElement element, int iterationCountN, int iterationCountM, IterationContext context)
			throws TemplateNodeException {

		// --- Character Node Body
		try {

			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			instance.setContext(activationContext);
			instance.setParameter("text", "$Class ");
			instance.setParameter("characterStyle", "None");
			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			behavior.beginProduction(instance, element, iterationCountN, iterationCountM, context);

			// --- End Character Node Body
			if (behavior.endProduction(instance, context))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("17_1_1_3_1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Reference node 17_1_1_3_1_1_1_2: writes "$Name" for the current interface as a reference.
	 */
	private void m17_1_1_3_1_1_1_2(IElement element, int iterationCountN, int iterationCountM, IterationContext context)
			throws TemplateNodeException {

		// --- ReferenceNode Node Body
		try {

			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			instance.setContext(activationContext);
			instance.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			behavior.beginProduction(instance, element, iterationCountN, iterationCountM, context);

			// --- End ReferenceNode Node Body
			if (behavior.endProduction(instance, context))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("17_1_1_3_1_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Comma-separated list node 17_1_1_3_1_1_2: has empty start and end separators and "," between
	 * items.
	 */
	private void m17_1_1_3_1_1_2(IElement element, int iterationCountN, int iterationCountM, IterationContext context)
			throws TemplateNodeException {

		// --- CommaSeparatedListNode Node Body
		try {

			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			instance.setContext(activationContext);
			instance.setParameter("text", "");
			instance.setParameter("startSeparator", "");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("separator", ",");
			instance.setParameter("endSeparator", "");
			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			behavior.beginProduction(instance, element, iterationCountN, iterationCountM, context);

			// --- End CommaSeparatedListNode Node Body
			if (behavior.endProduction(instance, context))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("17_1_1_3_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Entry node 18: produces nothing itself and only delegates to the information flow table.
	 */
	private void m18(IElement element, int iterationCountN, int iterationCountM, IterationContext context)
			throws TemplateNodeException {

		try {

			// --- Recursive Call for Inner Body Nodes
			m18_1(element, iterationCountN, iterationCountM, context);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("18", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Table node 18_1: a horizontal table with header titles "Target" and "Conveying" for columns
	 * 0 and 1; the other header slots are empty.
	 */
	private void m18_1(IElement element, int iterationCountN, int iterationCountM, IterationContext context)
			throws TemplateNodeException {

		// --- Table Node Body
		try {

			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			instance.setContext(activationContext);
			instance.setParameter("headerTitle39", "");
			instance.setParameter("headerTitle38", "");
			instance.setParameter("headerTitle36", "");
			instance.setParameter("headerTitle37", "");
			instance.setParameter("headerTitle34", "");
			instance.setParameter("headerTitle35", "");
			instance.setParameter("headerTitle32", "");
			instance.setParameter("tableWithHeader", true);
			instance.setParameter("headerTitle33", "");
			instance.setParameter("headerTitle30", "");
			instance.setParameter("headerTitle31", "");
			instance.setParameter("headerAlignment", "CENTER");
			instance.setParameter("tableStyle", "ListeclaireAccent1");
			instance.setParameter("headerTitle28", "");
			instance.setParameter("headerTitle27", "");
			instance.setParameter("headerTitle29", "");
			instance.setParameter("headerTitle23", "");
			instance.setParameter("headerTitle24", "");
			instance.setParameter("headerTitle25", "");
			instance.setParameter("headerTitle26", "");
			instance.setParameter("headerTitle20", "");
			instance.setParameter("horizontal", true);
			instance.setParameter("headerTitle21", "");
			instance.setParameter("headerTitle22", "");
			instance.setParameter("headerTitle19", "");
			instance.setParameter("headerTitle18", "");
			instance.setParameter("headerTitle17", "");
			instance.setParameter("headerTitle16", "");
			instance.setParameter("headerTitle10", "");
			instance.setParameter("headerTitle11", "");
			instance.setParameter("headerTitle14", "");
			instance.setParameter("headerTitle15", "");
			instance.setParameter("headerTitle0", "Target");
			instance.setParameter("headerTitle12", "");
			instance.setParameter("headerTitle1", "Conveying");
			instance.setParameter("headerTitle13", "");
			instance.setParameter("headerTitle2", "");
			instance.setParameter("headerTitle3", "");
			instance.setParameter("headerTitle4", "");
			instance.setParameter("headerTitle5", "");
			instance.setParameter("headerTitle6", "");
			instance.setParameter("headerTitle7", "");
			instance.setParameter("headerTitle8", "");
			instance.setParameter("headerTitle9", "");
			instance.setParameter("headerTitle49", "");
			// nbLines is 2, matching the header row plus one row template filled per information
			// flow.
			instance.setParameter("nbLines", 2);
			// The caption uses the same $Class and $Name placeholders as the paragraph text nodes.
			instance.setParameter("caption", "Information flows from $Class \"$Name\"");
			instance.setParameter("headerTitle40", "");
			instance.setParameter("tableAlignment", "BOTH");
			instance.setParameter("headerTitle42", "");
			instance.setParameter("headerTitle41", "");
			instance.setParameter("headerTitle44", "");
			instance.setParameter("headerTitle43", "");
			instance.setParameter("headerTitle46", "");
			instance.setParameter("headerTitle45", "");
			instance.setParameter("headerTitle48", "");
			instance.setParameter("headerTitle47", "");
			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			// The table is opened before the rows are navigated and closed after all of them, so
			// every row lands in this one table.
			behavior.beginProduction(instance, element, iterationCountN, iterationCountM, context);

			// --- Recursive Call for Inner Body Nodes
			m18_1_1(element, iterationCountN, iterationCountM, context);

			// --- End Table Node Body
			if (behavior.endProduction(instance, context))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("18_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Navigation node 18_1_1: from any IModelElement follows "SentInfo" to IInformationFlow
	 * elements; each flow becomes one table row.
	 */
	private void m18_1_1(IElement element, int iterationCountN, int iterationCountM, IterationContext context)
			throws TemplateNodeException {

		// --- NavigationNode Node Body
		try {

			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IModelElement.class);
			instance.setOutputMetaclass(IInformationFlow.class);
			instance.setParameter("sort", false);
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "SentInfo");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("inputStereotype", "None");
			final AbstractList<IElement> navigationResult = ((INavigationBehavior) instance.getNodeType()
					.getNodeBehavior())
					.navigate(instance, element, iterationCountN, iterationCountM, context);
			filterNodoc(navigationResult);
			// --- Recursive Call for Inner Body Nodes
			for (int iterationCounter = 0; iterationCounter < navigationResult.size(); ++iterationCounter) {
				context.addContext(new IterationContext(navigationResult.get(iterationCounter)));
				// Column 0 (target) is filled before column 1 (conveyed) for the same flow, under
				// one pushed context.
				m18_1_1_1(navigationResult.get(iterationCounter), iterationCounter, navigationResult.size(), context);
				m18_1_1_2(navigationResult.get(iterationCounter), iterationCounter, navigationResult.size(), context);
				context.removeContext();
			}

			// --- End Recursive Call NavigationNode Body

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("18_1_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Table cell node 18_1_1_1: column 0 of the row, listing the targets of the current flow.
	 */
	private void m18_1_1_1(IElement element, int iterationCountN, int iterationCountM, IterationContext context)
			throws TemplateNodeException {

		// --- Table Cell Node Body
		try {

			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			instance.setContext(activationContext);
			instance.setParameter("insertionEnabled", false);
			instance.setParameter("alignment", "LEFT");
			instance.setParameter("text", "");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("columnIndex", 0);
			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			behavior.beginProduction(instance, element, iterationCountN, iterationCountM, context);

			// --- Recursive Call for Inner Body Nodes
			m18_1_1_1_1(element, iterationCountN, iterationCountM, context);

			// --- End Table Cell Node Body
			if (behavior.endProduction(instance, context))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("18_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Navigation node 18_1_1_1_1: from an IInformationFlow follows "InformationTarget" to
	 * IModelElement targets, one paragraph each.
	 */
	private void m18_1_1_1_1(IElement element, int iterationCountN, int iterationCountM, IterationContext context)
			throws TemplateNodeException {

		// --- NavigationNode Node Body
		try {

			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IInformationFlow.class);
			instance.setOutputMetaclass(IModelElement.class);
			instance.setParameter("sort", false);
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "InformationTarget");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("inputStereotype", "None");
			final AbstractList<IElement> navigationResult = ((INavigationBehavior) instance.getNodeType()
					.getNodeBehavior())
					.navigate(instance, element, iterationCountN, iterationCountM, context);
			filterNodoc(navigationResult);
			// --- Recursive Call for Inner Body Nodes
			for (int iterationCounter = 0; iterationCounter < navigationResult.size(); ++iterationCounter) {
				context.addContext(new IterationContext(navigationResult.get(iterationCounter)));
				m18_1_1_1_1_1(navigationResult.get(iterationCounter), iterationCounter, navigationResult.size(),
						context);
				context.removeContext();
			}

			// --- End Recursive Call NavigationNode Body

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("18_1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Paragraph node 18_1_1_1_1_1: writes "$Class $Name" for one target; removeEmptyParagraph is
	 * false, so the paragraph is kept even if it comes out empty.
	 */
	private void m18_1_1_1_1_1(IElement element, int iterationCountN, int iterationCountM, IterationContext context)
			throws TemplateNodeException {

		// --- Paragraph Node Body
		try {

			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			instance.setContext(activationContext);
			instance.setParameter("text", "$Class $Name");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			behavior.beginProduction(instance, element, iterationCountN, iterationCountM, context);

			// --- End Paragraph Node Body
			if (behavior.endProduction(instance, context))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("18_1_1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Table cell node 18_1_1_2: column 1 of the row, listing the classifiers conveyed by the
	 * current flow.
	 */
	private void m18_1_1_2(IElement element, int iterationCountN, int iterationCountM, IterationContext context)
			throws TemplateNodeException {

		// --- Table Cell Node Body
		try {

			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			instance.setContext(activationContext);
			instance.setParameter("insertionEnabled", false);
			instance.setParameter("alignment", "LEFT");
			instance.setParameter("text", "");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("columnIndex", 1);
			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			behavior.beginProduction(instance, element, iterationCountN, iterationCountM, context);

			// --- Recursive Call for Inner Body Nodes
			m18_1_1_2_1(element, iterationCountN, iterationCountM, context);

			// --- End Table Cell Node Body
			if (behavior.endProduction(instance, context))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("18_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Navigation node 18_1_1_2_1: from an IInformationFlow follows "Conveyed" to IClassifier
	 * elements.
	 */
	private void m18_1_1_2_1(IElement element, int iterationCountN, int iterationCountM, IterationContext context)
			throws TemplateNodeException {

		// --- NavigationNode Node Body
		try {

			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IInformationFlow.class);
			instance.setOutputMetaclass(IClassifier.class);
			instance.setParameter("sort", false);
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "Conveyed");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("inputStereotype", "None");
			final AbstractList<IElement> navigationResult = ((INavigationBehavior) instance.getNodeType()
					.getNodeBehavior())
					.navigate(instance, element, iterationCountN, iterationCountM, context);
			filterNodoc(navigationResult);
			// --- Recursive Call for Inner Body Nodes
			for (int iterationCounter = 0; iterationCounter < navigationResult.size(); ++iterationCounter) {
				context.addContext(new IterationContext(navigationResult.get(iterationCounter)));
				m18_1_1_2_1_1(navigationResult.get(iterationCounter), iterationCounter, navigationResult.size(),
						context);
				context.removeContext();
			}

			// --- End Recursive Call NavigationNode Body

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("18_1_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Paragraph node 18_1_1_2_1_1: writes "$Class $Name" for one conveyed classifier.
	 */
	private void m18_1_1_2_1_1(IElement element, int iterationCountN, int iterationCountM, IterationContext context)
			throws TemplateNodeException {

		// --- Paragraph Node Body
		try {

			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			instance.setContext(activationContext);
			instance.setParameter("text", "$Class $Name");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			behavior.beginProduction(instance, element, iterationCountN, iterationCountM, context);

			// --- End Paragraph Node Body
			if (behavior.endProduction(instance, context))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("18_1_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Entry node 19: runs its two inner nodes in sequence, so everything from the first is
	 * produced before the second starts.
	 */
	private void m19(IElement element, int iterationCountN, int iterationCountM, IterationContext context)
			throws TemplateNodeException {

		// --- Recursive Call for Inner Body Nodes
		try {
			m19_1(element, iterationCountN, iterationCountM, context);
			m19_2(element, iterationCountN, iterationCountM, context);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("19", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}
}
