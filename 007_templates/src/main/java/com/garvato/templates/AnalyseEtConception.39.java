package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.information.IInformationFlow;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.statik.IPort;
import com.garvato.modelio.api.model.uml.statik.IRequiredInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Generated document template. Each method mNN builds one template node, and the
 * underscore-separated suffix mirrors the node's position in the template tree. A method named
 * m17_1_1 is a child of m17_1, and that id is reused as the node id in error reports.
 */
public class AnalyseEtConception implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;

	@SuppressWarnings("rawtypes")
	private void m16_1_1_3_1(IElement element, int elementIndex, int elementCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			// Every node shares the same activationContext. Its production count therefore
			// accumulates across the whole template run.
			instance.setContext(activationContext);
			instance.setInputMetaclass(IPort.class);
			instance.setOutputMetaclass(IRequiredInterface.class);
			instance.setParameter("sort", false);
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "Required");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			AbstractList navigationResults = behavior.navigate(instance, element, elementIndex, elementCount,
					iterationContext);
			// Filtering happens before the loop, so the index and count passed to children come
			// from the filtered list, not from the raw navigation result. With 3 results of which
			// 1 is dropped, children get indexes 0 and 1 and a count of 2.
			filterNodoc(navigationResults);
			for (int i = 0; i < navigationResults.size(); i++) {
				// Each result is pushed as a new iteration context before its children run and
				// popped right after, so nested nodes see the current result on top. Adding or
				// removing a child call must stay between this push and the matching pop, or the
				// context stack becomes unbalanced for the siblings that follow.
				iterationContext.addContext(new IterationContext((IElement) navigationResults.get(i)));
				IElement repeatedElement = (IElement) navigationResults.get(i);
				// The child gets the loop index and the filtered list size, not this method's own
				// elementIndex and elementCount, so position-dependent output refers to this level
				// of iteration.
				m16_1_1_3_1_1(repeatedElement, i, navigationResults.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// The logger field is used here without a null check, so it must be set before any
			// node runs.
			logger.debug(e);
			throw new TemplateNodeException("16_1_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one paragraph per required interface. The two children run between beginProduction
	 * and endProduction, so their output goes inside this paragraph.
	 */
	private void m16_1_1_3_1_1(IElement element, int elementIndex, int elementCount,
			IterationContext iterationContext) throws TemplateNodeException {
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
			behavior.beginProduction(instance, element, elementIndex, elementCount, iterationContext);
			// Call order here is output order: the interface list comes first, then the
			// comma-separated list.
			m16_1_1_3_1_1_1(element, elementIndex, elementCount, iterationContext);
			m16_1_1_3_1_1_2(element, elementIndex, elementCount, iterationContext);
			// The production count is raised only when endProduction reports that something was
			// produced. An empty paragraph therefore does not count.
			if (behavior.endProduction(instance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("16_1_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	@SuppressWarnings("rawtypes")
	private void m16_1_1_3_1_1_1(IElement element, int elementIndex, int elementCount,
			IterationContext iterationContext) throws TemplateNodeException {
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
			INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			AbstractList navigationResults = behavior.navigate(instance, element, elementIndex, elementCount,
					iterationContext);
			filterNodoc(navigationResults);
			for (int i = 0; i < navigationResults.size(); i++) {
				iterationContext.addContext(new IterationContext((IElement) navigationResults.get(i)));
				IElement repeatedElement = (IElement) navigationResults.get(i);
				// The label comes before the reference. Swapping these two calls swaps their order
				// in the document.
				m16_1_1_3_1_1_1_1(repeatedElement, i, navigationResults.size(), iterationContext);
				m16_1_1_3_1_1_1_2(repeatedElement, i, navigationResults.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("16_1_1_3_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits the "$Class " text as a character run. The trailing space separates it from the
	 * reference that follows.
	 */
	private void m16_1_1_3_1_1_1_1(IElement element, int elementIndex, int elementCount,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			instance.setContext(activationContext);
			instance.setParameter("text", "$Class ");
			instance.setParameter("characterStyle", "None");
			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, elementIndex, elementCount, iterationContext);
			if (behavior.endProduction(instance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("16_1_1_3_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits a reference to the current element, using the "$Name" text.
	 */
	private void m16_1_1_3_1_1_1_2(IElement element, int elementIndex, int elementCount,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			instance.setContext(activationContext);
			instance.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, elementIndex, elementCount, iterationContext);
			if (behavior.endProduction(instance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("16_1_1_3_1_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Comma-separated list node. It uses "," as the separator with empty start and end separators,
	 * so nothing is added before the first item or after the last.
	 */
	private void m16_1_1_3_1_1_2(IElement element, int elementIndex, int elementCount,
			IterationContext iterationContext) throws TemplateNodeException {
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
			behavior.beginProduction(instance, element, elementIndex, elementCount, iterationContext);
			if (behavior.endProduction(instance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("16_1_1_3_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Top-level entry for node 17. It only delegates to the table node, and any failure that is
	 * not a TemplateNodeException is reported under id "17".
	 */
	private void m17(IElement element, int elementIndex, int elementCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			m17_1(element, elementIndex, elementCount, iterationContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("17", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Builds a two-column table titled by the element's sent information flows. Only headerTitle0
	 * and headerTitle1 carry text, which matches the columnIndex values 0 and 1 used by the cells;
	 * the other header parameters are left empty.
	 */
	private void m17_1(IElement element, int elementIndex, int elementCount, IterationContext iterationContext)
			throws TemplateNodeException {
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
			instance.setParameter("headerTitle0", "Cible");
			instance.setParameter("headerTitle12", "");
			instance.setParameter("headerTitle1", "Véhicule");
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
			// nbLines is set to 2, matching the two header titles that carry text.
			instance.setParameter("nbLines", 2);
			// The caption holds "$Name" inside escaped double quotes, so the quotes appear in the
			// caption text around that token.
			instance.setParameter("caption", "Flux d'informations émis par \"$Name\"");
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
			behavior.beginProduction(instance, element, elementIndex, elementCount, iterationContext);
			// Rows are produced inside the table's begin/end pair. Moving this call after
			// endProduction would place the rows outside the table.
			m17_1_1(element, elementIndex, elementCount, iterationContext);
			if (behavior.endProduction(instance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("17_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	@SuppressWarnings("rawtypes")
	private void m17_1_1(IElement element, int elementIndex, int elementCount,
			IterationContext iterationContext) throws TemplateNodeException {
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
			INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			AbstractList navigationResults = behavior.navigate(instance, element, elementIndex, elementCount,
					iterationContext);
			filterNodoc(navigationResults);
			for (int i = 0; i < navigationResults.size(); i++) {
				iterationContext.addContext(new IterationContext((IElement) navigationResults.get(i)));
				IElement repeatedElement = (IElement) navigationResults.get(i);
				m17_1_1_1(repeatedElement, i, navigationResults.size(), iterationContext);
				m17_1_1_2(repeatedElement, i, navigationResults.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("17_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Column 0 cell. Its content is the flow's targets, one paragraph per target.
	 */
	private void m17_1_1_1(IElement element, int elementIndex, int elementCount,
			IterationContext iterationContext) throws TemplateNodeException {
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
			// columnIndex must stay in step with the header titles: 0 is the column titled
			// "Cible".
			instance.setParameter("columnIndex", 0);
			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, elementIndex, elementCount, iterationContext);
			m17_1_1_1_1(element, elementIndex, elementCount, iterationContext);
			if (behavior.endProduction(instance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("17_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	@SuppressWarnings("rawtypes")
	private void m17_1_1_1_1(IElement element, int elementIndex, int elementCount,
			IterationContext iterationContext) throws TemplateNodeException {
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
			INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			AbstractList navigationResults = behavior.navigate(instance, element, elementIndex, elementCount,
					iterationContext);
			filterNodoc(navigationResults);
			for (int i = 0; i < navigationResults.size(); i++) {
				iterationContext.addContext(new IterationContext((IElement) navigationResults.get(i)));
				IElement repeatedElement = (IElement) navigationResults.get(i);
				m17_1_1_1_1_1(repeatedElement, i, navigationResults.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("17_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one paragraph per target, with "$Class $Name" as the text. removeEmptyParagraph is
	 * false, so the paragraph is kept even when it produces no text.
	 */
	private void m17_1_1_1_1_1(IElement element, int elementIndex, int elementCount,
			IterationContext iterationContext) throws TemplateNodeException {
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
			behavior.beginProduction(instance, element, elementIndex, elementCount, iterationContext);
			if (behavior.endProduction(instance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("17_1_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Column 1 cell. Its content is the classifiers conveyed by the flow.
	 */
	private void m17_1_1_2(IElement element, int elementIndex, int elementCount,
			IterationContext iterationContext) throws TemplateNodeException {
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
			// Index 1 matches the header titled "Véhicule".
			instance.setParameter("columnIndex", 1);
			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, elementIndex, elementCount, iterationContext);
			m17_1_1_2_1(element, elementIndex, elementCount, iterationContext);
			if (behavior.endProduction(instance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("17_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	@SuppressWarnings("rawtypes")
	private void m17_1_1_2_1(IElement element, int elementIndex, int elementCount,
			IterationContext iterationContext) throws TemplateNodeException {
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
			INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			AbstractList navigationResults = behavior.navigate(instance, element, elementIndex, elementCount,
					iterationContext);
			filterNodoc(navigationResults);
			for (int i = 0; i < navigationResults.size(); i++) {
				iterationContext.addContext(new IterationContext((IElement) navigationResults.get(i)));
				IElement repeatedElement = (IElement) navigationResults.get(i);
				m17_1_1_2_1_1(repeatedElement, i, navigationResults.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("17_1_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one paragraph per conveyed classifier, using the same text and settings as the target
	 * paragraphs in column 0.
	 */
	private void m17_1_1_2_1_1(IElement element, int elementIndex, int elementCount,
			IterationContext iterationContext) throws TemplateNodeException {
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
			behavior.beginProduction(instance, element, elementIndex, elementCount, iterationContext);
			if (behavior.endProduction(instance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("17_1_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Top-level entry for node 18. It only delegates to m18_1.
	 */
	private void m18(IElement element, int elementIndex, int elementCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			m18_1(element, elementIndex, elementCount, iterationContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("18", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	@SuppressWarnings("rawtypes")
	private void m18_1(IElement element, int elementIndex, int elementCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(INameSpace.class);
			instance.setOutputMetaclass(IBehavior.class);
			instance.setParameter("sort", false);
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "OwnedBehavior");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			AbstractList navigationResults = behavior.navigate(instance, element, elementIndex, elementCount,
					iterationContext);
			filterNodoc(navigationResults);
			for (int i = 0; i < navigationResults.size(); i++) {
				iterationContext.addContext(new IterationContext((IElement) navigationResults.get(i)));
				IElement repeatedElement = (IElement) navigationResults.get(i);
				// These four calls share one pushed context and one index/count pair, so all of
				// them see the same behavior and position.
				m18_1_1(repeatedElement, i, navigationResults.size(), iterationContext);
				m18_1_2(repeatedElement, i, navigationResults.size(), iterationContext);
				m18_1_3(repeatedElement, i, navigationResults.size(), iterationContext);
				m18_1_4(repeatedElement, i, navigationResults.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("18_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

}
