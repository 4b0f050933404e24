package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.information.IInformationFlow;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IPort;
import com.garvato.modelio.api.model.uml.statik.IRequiredInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Generated template that builds a document section node by node: each private method configures
 * one NodeInstance, runs its navigation or production behavior, and calls its child methods in the
 * order they appear in the output. The method names encode the node's position in the template
 * tree, and the same path string is passed to TemplateNodeException so a failure can be traced to
 * its node.
 */
public class INCOSEDesign implements ITemplate {

	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * Navigates from a port to its required interfaces and produces one paragraph per result. The
	 * input metaclass must match the element passed in, since the behavior is chosen from these
	 * settings.
	 */
	private void m18_1_1_3_1(IElement element, int anIterationIndex, int anIterationSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IPort.class);
			instance.setOutputMetaclass(IRequiredInterface.class);
			instance.setParameter("sort", false);
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "Required");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
			AbstractList nodeContext;
			nodeContext = behavior.navigate(instance, element, anIterationIndex, anIterationSize, context);
			// Results are filtered in place before the loop, so the size passed to children is the
			// filtered count, not the raw navigation count.
			filterNodoc(nodeContext);
			for (int i=0; i<nodeContext.size(); ++i) {
				// Each pushed iteration context must be popped after its children run, or deeper
				// nodes would resolve variables against a stale element. A child that throws
				// leaves the push unbalanced, because no finally block pops it.
				context.addContext(new IterationContext((IElement) nodeContext.get(i)));
				this.m18_1_1_3_1_1((IElement) nodeContext.get(i), i, nodeContext.size(), context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException ("18_1_1_3_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens one paragraph per required interface and fills it with the interface reference
	 * followed by a comma-separated list. endProduction must come after both children so their
	 * output lands inside this paragraph.
	 */
	private void m18_1_1_3_1_1(IElement element, int anIterationIndex, int anIterationSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			instance.setContext(activationContext);
			instance.setParameter("text", "");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, anIterationIndex, anIterationSize, context);
			this.m18_1_1_3_1_1_1(element, anIterationIndex, anIterationSize, context);
			this.m18_1_1_3_1_1_2(element, anIterationIndex, anIterationSize, context);
			// The production count goes up only when endProduction reports that something was
			// produced, so empty nodes do not count.
			if (behavior.endProduction(instance, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException ("18_1_1_3_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the required-interface link to the interface it targets; each target gets a
	 * class label followed by a name reference.
	 */
	private void m18_1_1_3_1_1_1(IElement element, int anIterationIndex, int anIterationSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IRequiredInterface.class);
			instance.setOutputMetaclass(IInterface.class);
			instance.setParameter("sort", false);
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "RequiredElement");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
			AbstractList nodeContext;
			nodeContext = behavior.navigate(instance, element, anIterationIndex, anIterationSize, context);
			filterNodoc(nodeContext);
			for (int i=0; i<nodeContext.size(); ++i) {
				context.addContext(new IterationContext((IElement) nodeContext.get(i)));
				// The label must be produced before the reference so the text reads "$Class $Name"
				// in that order.
				this.m18_1_1_3_1_1_1_1((IElement) nodeContext.get(i), i, nodeContext.size(), context);
				this.m18_1_1_3_1_1_1_2((IElement) nodeContext.get(i), i, nodeContext.size(), context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException ("18_1_1_3_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the element's class label with a trailing space, which keeps it apart from the
	 * reference produced next.
	 */
	private void m18_1_1_3_1_1_1_1(IElement element, int anIterationIndex, int anIterationSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			instance.setContext(activationContext);
			instance.setParameter("text", "$Class ");
			instance.setParameter("characterStyle", "None");
			IProductionBehavior behavior = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, anIterationIndex, anIterationSize, context);
			if (behavior.endProduction(instance, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException ("18_1_1_3_1_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits a reference to the current element, displayed through its $Name.
	 */
	private void m18_1_1_3_1_1_1_2(IElement element, int anIterationIndex, int anIterationSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			instance.setContext(activationContext);
			instance.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, anIterationIndex, anIterationSize, context);
			if (behavior.endProduction(instance, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException ("18_1_1_3_1_1_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Comma-separated list node with empty start and end separators, so only "," appears between
	 * items.
	 */
	private void m18_1_1_3_1_1_2(IElement element, int anIterationIndex, int anIterationSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			instance.setContext(activationContext);
			instance.setParameter("text", "");
			instance.setParameter("startSeparator", "");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("separator", ",");
			instance.setParameter("endSeparator", "");
			IProductionBehavior behavior = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, anIterationIndex, anIterationSize, context);
			if (behavior.endProduction(instance, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException ("18_1_1_3_1_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Wrapper for the information-flow table section; it only delegates, but adds its own path to
	 * wrapped errors.
	 */
	private void m19(IElement element, int anIterationIndex, int anIterationSize, IterationContext context) throws TemplateNodeException {
		try {
			this.m19_1(element, anIterationIndex, anIterationSize, context);
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException ("19", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Builds a two-column table: column 0 is "Target" and column 1 is "Conveying". Only
	 * headerTitle0 and headerTitle1 carry text; the other header slots up to 49 are set to empty
	 * strings. The caption places the owner's class and quoted name into the text.
	 */
	private void m19_1(IElement element, int anIterationIndex, int anIterationSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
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
			instance.setParameter("nbLines", 2);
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
			IProductionBehavior behavior = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, anIterationIndex, anIterationSize, context);
			// The rows are produced between beginProduction and endProduction of the table so that
			// they belong to this table.
			this.m19_1_1(element, anIterationIndex, anIterationSize, context);
			if (behavior.endProduction(instance, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException ("19_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Iterates over the information flows sent by the element; each flow becomes one row, with its
	 * target cell first and its conveyed cell second.
	 */
	private void m19_1_1(IElement element, int anIterationIndex, int anIterationSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IModelElement.class);
			instance.setOutputMetaclass(IInformationFlow.class);
			instance.setParameter("sort", false);
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "SentInfo");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
			AbstractList nodeContext;
			nodeContext = behavior.navigate(instance, element, anIterationIndex, anIterationSize, context);
			filterNodoc(nodeContext);
			for (int i=0; i<nodeContext.size(); ++i) {
				context.addContext(new IterationContext((IElement) nodeContext.get(i)));
				this.m19_1_1_1((IElement) nodeContext.get(i), i, nodeContext.size(), context);
				// The cells are produced in the same order as columnIndex 0 then 1, matching the
				// header titles.
				this.m19_1_1_2((IElement) nodeContext.get(i), i, nodeContext.size(), context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException ("19_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Column-0 cell of a flow row. It lists the flow's targets; insertion is disabled so the cell
	 * is filled only by its children.
	 */
	private void m19_1_1_1(IElement element, int anIterationIndex, int anIterationSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			instance.setContext(activationContext);
			instance.setParameter("insertionEnabled", false);
			instance.setParameter("alignment", "LEFT");
			instance.setParameter("text", "");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			// columnIndex must match the header position of "Target", which is headerTitle0.
			instance.setParameter("columnIndex", 0);
			IProductionBehavior behavior = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, anIterationIndex, anIterationSize, context);
			this.m19_1_1_1_1(element, anIterationIndex, anIterationSize, context);
			if (behavior.endProduction(instance, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException ("19_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from a flow to its information targets; each target produces one paragraph inside
	 * the same cell.
	 */
	private void m19_1_1_1_1(IElement element, int anIterationIndex, int anIterationSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IInformationFlow.class);
			instance.setOutputMetaclass(IModelElement.class);
			instance.setParameter("sort", false);
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "InformationTarget");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
			AbstractList nodeContext;
			nodeContext = behavior.navigate(instance, element, anIterationIndex, anIterationSize, context);
			filterNodoc(nodeContext);
			for (int i=0; i<nodeContext.size(); ++i) {
				context.addContext(new IterationContext((IElement) nodeContext.get(i)));
				this.m19_1_1_1_1_1((IElement) nodeContext.get(i), i, nodeContext.size(), context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException ("19_1_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * One paragraph per item, showing its class and name; with removeEmptyParagraph false, the
	 * paragraph is kept even when the resolved text is empty.
	 */
	private void m19_1_1_1_1_1(IElement element, int anIterationIndex, int anIterationSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			instance.setContext(activationContext);
			instance.setParameter("text", "$Class $Name");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, anIterationIndex, anIterationSize, context);
			if (behavior.endProduction(instance, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException ("19_1_1_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Column-1 cell of a flow row, listing the conveyed classifiers. columnIndex 1 lines up with
	 * "Conveying".
	 */
	private void m19_1_1_2(IElement element, int anIterationIndex, int anIterationSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			instance.setContext(activationContext);
			instance.setParameter("insertionEnabled", false);
			instance.setParameter("alignment", "LEFT");
			instance.setParameter("text", "");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("columnIndex", 1);
			IProductionBehavior behavior = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, anIterationIndex, anIterationSize, context);
			this.m19_1_1_2_1(element, anIterationIndex, anIterationSize, context);
			if (behavior.endProduction(instance, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException ("19_1_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from a flow to the classifiers it conveys; a flow that conveys nothing leaves the
	 * cell with no paragraphs.
	 */
	private void m19_1_1_2_1(IElement element, int anIterationIndex, int anIterationSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IInformationFlow.class);
			instance.setOutputMetaclass(IClassifier.class);
			instance.setParameter("sort", false);
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "Conveyed");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
			AbstractList nodeContext;
			nodeContext = behavior.navigate(instance, element, anIterationIndex, anIterationSize, context);
			filterNodoc(nodeContext);
			for (int i=0; i<nodeContext.size(); ++i) {
				context.addContext(new IterationContext((IElement) nodeContext.get(i)));
				this.m19_1_1_2_1_1((IElement) nodeContext.get(i), i, nodeContext.size(), context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException ("19_1_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Same paragraph layout as the target column so that both cells look alike.
	 */
	private void m19_1_1_2_1_1(IElement element, int anIterationIndex, int anIterationSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			instance.setContext(activationContext);
			instance.setParameter("text", "$Class $Name");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, anIterationIndex, anIterationSize, context);
			if (behavior.endProduction(instance, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException ("19_1_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Section that first emits the element's "description" notes and then runs the node after
	 * them; the order of the two calls fixes the order in the document.
	 */
	private void m20(IElement element, int anIterationIndex, int anIterationSize, IterationContext context) throws TemplateNodeException {
		try {
			this.m20_1(element, anIterationIndex, anIterationSize, context);
			this.m20_2(element, anIterationIndex, anIterationSize, context);
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException ("20", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Iterates over the notes named "description" on the element, unsorted, in the order the
	 * navigation returns them.
	 */
	private void m20_1(IElement element, int anIterationIndex, int anIterationSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IModelElement.class);
			instance.setOutputMetaclass(INote.class);
			instance.setParameter("noteName", "description");
			instance.setParameter("sort", false);
			instance.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
			AbstractList nodeContext;
			nodeContext = behavior.navigate(instance, element, anIterationIndex, anIterationSize, context);
			filterNodoc(nodeContext);
			for (int i=0; i<nodeContext.size(); ++i) {
				context.addContext(new IterationContext((IElement) nodeContext.get(i)));
				this.m20_1_1((IElement) nodeContext.get(i), i, nodeContext.size(), context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException ("20_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

}
