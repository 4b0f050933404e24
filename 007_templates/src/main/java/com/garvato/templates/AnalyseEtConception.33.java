package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.modelio.api.model.uml.statik.IEnumerationLiteral;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class AnalyseEtConception implements ITemplate {

    /**
     * Shared by every node built in this class. Each NodeInstance gets this context, and
     * successful productions are counted on it.
     */
    private ActivationContext activationContext;

    /**
     * Used only to log exceptions at debug level before they are wrapped.
     */
    private Logger logger;

    /**
     * Paragraph node that wraps the stereotype list of a collaboration. Its children run between
     * beginProduction and endProduction, so their output lands inside this paragraph.
     */
    private void m9_1_2(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	/*
    	 * ParagraphType
    	 */
    	NodeInstance node = new NodeInstance();
    	node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    	node.setContext(this.activationContext);
    	node.setParameter("text", "");
    	node.setParameter("paragraphStyle", "Texte");
    	node.setParameter("characterStyle", "Policepardfaut");
    	// True here, unlike the paragraph in m9_1_4, so this paragraph is asked to be dropped when
    	// its children produce nothing.
    	node.setParameter("removeEmptyParagraph", true);
    	// Get node behaviour
    	IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    	// Begin node activation
    	behavior.beginProduction(node, element, index, size, iterationContext);
    	// Recurse on children
    	m9_1_2_1(element, index, size, iterationContext);
    	// End node production
    	if (behavior.endProduction(node, iterationContext))
    		activationContext.incrementProductionCount();
    	} catch (TemplateNodeException e) {
    	// A TemplateNodeException from a child is rethrown unchanged, so it keeps the id of the
    	// innermost failing node instead of being wrapped again with "9_1_2".
    	throw e;
    	} catch (Exception e) {
    	// Any other exception is logged at debug level only and then wrapped with this node's id,
    	// so the caller still receives a TemplateNodeException.
    	logger.debug(e);
    	throw new TemplateNodeException("9_1_2", "AnalyseEtConception", e.getLocalizedMessage());
    	}
    	}

    /**
     * Navigates from a collaboration, through the "Extension" relation, to its stereotypes. It
     * renders each one that is left after filterNodoc.
     */
    private void m9_1_2_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	/*
    	 * SmartNavigationType
    	 */
    	NodeInstance node = new NodeInstance();
    	node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    	node.setContext(this.activationContext);
    	// Set node configuration parameters
    	node.setInputMetaclass(ICollaboration.class);
    	node.setOutputMetaclass(IStereotype.class);
    	node.setParameter("sort", false);
    	node.setParameter("outputStereotype", "None");
    	node.setParameter("relation", "Extension");
    	node.setParameter("sequenceMode", true);
    	node.setParameter("inputStereotype", "None");
    	// Get node behaviour
    	INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
    	// Find outputs
    	AbstractList<IElement> outputs = behavior.navigate(node, element, index, size, iterationContext);
    	// filterNodoc runs on the list before the loop, and the loop reads outputs.size()
    	// afterwards, so index and size follow the filtered list.
    	filterNodoc(outputs);
    	for (int idx=0; idx<outputs.size(); idx++) {
    	// Each output is pushed as its own iteration context before its children run and popped
    	// right after, so the children of one stereotype never see the context of the one before
    	// it.
    	iterationContext.addContext(new IterationContext(outputs.get(idx)));
    	// Recurse on children
    	m9_1_2_1_1(outputs.get(idx), idx, outputs.size(), iterationContext);
    	iterationContext.removeContext();
    	}
    	} catch (TemplateNodeException e) {
    	throw e;
    	} catch (Exception e) {
    	logger.debug(e);
    	throw new TemplateNodeException("9_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
    	}
    	}

    /**
     * List node that wraps each stereotype name. The "Stéréotypes: " start separator and the ","
     * separator are passed to the list node, which receives index and size from the loop.
     */
    private void m9_1_2_1_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	/*
    	 * CommaSeparatedListType
    	 */
    	NodeInstance node = new NodeInstance();
    	node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
    	node.setContext(this.activationContext);
    	// Set node configuration parameters
    	node.setParameter("text", "");
    	node.setParameter("startSeparator", "Stéréotypes: ");
    	node.setParameter("characterStyle", "Policepardfaut");
    	node.setParameter("separator", ",");
    	node.setParameter("endSeparator", "");
    	// Get node behaviour
    	IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    	// Begin node activation
    	behavior.beginProduction(node, element, index, size, iterationContext);
    	// Recurse on children
    	m9_1_2_1_1_1(element, index, size, iterationContext);
    	// End node production
    	if (behavior.endProduction(node, iterationContext))
    		activationContext.incrementProductionCount();
    	} catch (TemplateNodeException e) {
    	throw e;
    	} catch (Exception e) {
    	logger.debug(e);
    	throw new TemplateNodeException("9_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
    	}
    	}

    /**
     * Leaf node with no children. It writes the current element's $Name.
     */
    private void m9_1_2_1_1_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	/*
    	 * CharacterType
    	 */
    	NodeInstance node = new NodeInstance();
    	node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    	node.setContext(this.activationContext);
    	// Set node configuration parameters
    	node.setParameter("text", "$Name");
    	node.setParameter("characterStyle", "None");
    	// Get node behaviour
    	IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    	// Begin node activation
    	behavior.beginProduction(node, element, index, size, iterationContext);
    	// End node production
    	if (behavior.endProduction(node, iterationContext))
    		activationContext.incrementProductionCount();
    	} catch (TemplateNodeException e) {
    	throw e;
    	} catch (Exception e) {
    	logger.debug(e);
    	throw new TemplateNodeException("9_1_2_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
    	}
    	}


    /**
     * Paragraph with empty text and no children. removeEmptyParagraph is false, so it is not
     * flagged for removal even though it holds nothing.
     */
    private void m9_1_4(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	/*
    	 * ParagraphType
    	 */
    	NodeInstance node = new NodeInstance();
    	node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    	node.setContext(this.activationContext);
    	node.setParameter("text", "");
    	node.setParameter("paragraphStyle", "Normal");
    	node.setParameter("characterStyle", "None");
    	node.setParameter("removeEmptyParagraph", false);
    	// Get node behaviour
    	IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    	// Begin node activation
    	behavior.beginProduction(node, element, index, size, iterationContext);
    	// End node production
    	if (behavior.endProduction(node, iterationContext))
    		activationContext.incrementProductionCount();
    	} catch (TemplateNodeException e) {
    	throw e;
    	} catch (Exception e) {
    	logger.debug(e);
    	throw new TemplateNodeException("9_1_4", "AnalyseEtConception", e.getLocalizedMessage());
    	}
    	}

    /**
     * Walks the collaboration's "product" relation to its diagrams.
     */
    private void m9_1_6(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	/*
    	 * SmartNavigationType
    	 */
    	NodeInstance node = new NodeInstance();
    	node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    	node.setContext(this.activationContext);
    	// Set node configuration parameters
    	node.setInputMetaclass(ICollaboration.class);
    	node.setOutputMetaclass(IAbstractDiagram.class);
    	node.setParameter("sort", false);
    	node.setParameter("outputStereotype", "None");
    	node.setParameter("relation", "product");
    	node.setParameter("sequenceMode", true);
    	node.setParameter("inputStereotype", "None");
    	// Get node behaviour
    	INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
    	// Find outputs
    	AbstractList<IElement> outputs = behavior.navigate(node, element, index, size, iterationContext);
    	filterNodoc(outputs);
    	for (int idx=0; idx<outputs.size(); idx++) {
    	// Pushed once per diagram and shared by both child calls below, then popped after both
    	// have run.
    	iterationContext.addContext(new IterationContext(outputs.get(idx)));
    	// Recurse on children
    	m9_1_6_1(outputs.get(idx), idx, outputs.size(), iterationContext);
    	m9_1_6_2(outputs.get(idx), idx, outputs.size(), iterationContext);
    	iterationContext.removeContext();
    	}
    	} catch (TemplateNodeException e) {
    	throw e;
    	} catch (Exception e) {
    	logger.debug(e);
    	throw new TemplateNodeException("9_1_6", "AnalyseEtConception", e.getLocalizedMessage());
    	}
    	}

    /**
     * Produces the diagram itself, with the diagram's $Name as the caption.
     */
    private void m9_1_6_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	/*
    	 * DiagramType
    	 */
    	NodeInstance node = new NodeInstance();
    	node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
    	node.setContext(this.activationContext);
    	// Set node configuration parameters
    	node.setParameter("paragraphStyle", "Normal");
    	node.setParameter("caption", "$Name");
    	// Get node behaviour
    	IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    	// Begin node activation
    	behavior.beginProduction(node, element, index, size, iterationContext);
    	// End node production
    	if (behavior.endProduction(node, iterationContext))
    		activationContext.incrementProductionCount();
    	} catch (TemplateNodeException e) {
    	throw e;
    	} catch (Exception e) {
    	logger.debug(e);
    	throw new TemplateNodeException("9_1_6_1", "AnalyseEtConception", e.getLocalizedMessage());
    	}
    	}

    /**
     * Collects the notes named "description" on the current element. The input metaclass is
     * IModelElement, so any model element passed here qualifies, not only diagrams.
     */
    private void m9_1_6_2(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	/*
    	 * NoteNavigationType
    	 */
    	NodeInstance node = new NodeInstance();
    	node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
    	node.setContext(this.activationContext);
    	// Set node configuration parameters
    	node.setInputMetaclass(IModelElement.class);
    	node.setOutputMetaclass(INote.class);
    	node.setParameter("noteName", "description");
    	node.setParameter("sort", false);
    	node.setParameter("sequenceMode", true);
    	// Get node behaviour
    	INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
    	// Find outputs
    	AbstractList<IElement> outputs = behavior.navigate(node, element, index, size, iterationContext);
    	filterNodoc(outputs);
    	for (int idx=0; idx<outputs.size(); idx++) {
    	iterationContext.addContext(new IterationContext(outputs.get(idx)));
    	// Recurse on children
    	m9_1_6_2_1(outputs.get(idx), idx, outputs.size(), iterationContext);
    	iterationContext.removeContext();
    	}
    	} catch (TemplateNodeException e) {
    	throw e;
    	} catch (Exception e) {
    	logger.debug(e);
    	throw new TemplateNodeException("9_1_6_2", "AnalyseEtConception", e.getLocalizedMessage());
    	}
    	}

    /**
     * One paragraph per description note, holding the note's $Content. removeEmptyParagraph is
     * false, so an empty note still yields a paragraph.
     */
    private void m9_1_6_2_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	/*
    	 * ParagraphType
    	 */
    	NodeInstance node = new NodeInstance();
    	node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    	node.setContext(this.activationContext);
    	// Set node configuration parameters
    	node.setParameter("text", "$Content");
    	node.setParameter("paragraphStyle", "Normal");
    	node.setParameter("characterStyle", "None");
    	node.setParameter("removeEmptyParagraph", false);
    	// Get node behaviour
    	IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    	// Begin node activation
    	behavior.beginProduction(node, element, index, size, iterationContext);
    	// End node production
    	if (behavior.endProduction(node, iterationContext))
    		activationContext.incrementProductionCount();
    	} catch (TemplateNodeException e) {
    	throw e;
    	} catch (Exception e) {
    	logger.debug(e);
    	throw new TemplateNodeException("9_1_6_2_1", "AnalyseEtConception", e.getLocalizedMessage());
    	}
    	}


    /**
     * This node has no node type of its own. It only forwards the same element, index and size to
     * the section below.
     */
    private void m10(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Recurse on children
    	m10_1(element, index, size, iterationContext);
    	} catch (TemplateNodeException e) {
    	throw e;
    	} catch (Exception e) {
    	logger.debug(e);
    	throw new TemplateNodeException("10", "AnalyseEtConception", e.getLocalizedMessage());
    	}
    	}

    /**
     * Numbered section titled from the enumeration's $Name. removeEmptySection is true, so the
     * section is flagged for removal when its children produce nothing.
     */
    private void m10_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	/*
    	 * SectionType
    	 */
    	NodeInstance node = new NodeInstance();
    	node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
    	node.setContext(this.activationContext);
    	// Set node configuration parameters
    	node.setParameter("startOnNewPage", false);
    	node.setParameter("text", "Enumération \"$Name\"");
    	node.setParameter("removeEmptySection", true);
    	node.setParameter("sectionStyle", "Titre n+1");
    	node.setParameter("numbering", true);
    	node.setParameter("showIcon", false);
    	node.setParameter("alternativeText", "");
    	// Get node behaviour
    	IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    	// Begin node activation
    	behavior.beginProduction(node, element, index, size, iterationContext);
    	// Recurse on children
    	m11(element, index, size, iterationContext);
    	m19(element, index, size, iterationContext);
    	m20(element, index, size, iterationContext);
    	m10_1_4(element, index, size, iterationContext);
    	// End node production
    	if (behavior.endProduction(node, iterationContext))
    		activationContext.incrementProductionCount();
    	} catch (TemplateNodeException e) {
    	throw e;
    	} catch (Exception e) {
    	logger.debug(e);
    	throw new TemplateNodeException("10_1", "AnalyseEtConception", e.getLocalizedMessage());
    	}
    	}

    /**
     * Table of the enumeration's literals. Only the first two headers are filled, "Nom" and
     * "Description", and they match the cells with columnIndex 0 and 1 below. Every other header
     * title is an empty string.
     */
    private void m10_1_4(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	/*
    	 * TableType
    	 */
    	NodeInstance node = new NodeInstance();
    	node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
    	node.setContext(this.activationContext);
    	node.setParameter("headerTitle39", "");
    	node.setParameter("headerTitle38", "");
    	node.setParameter("headerTitle36", "");
    	node.setParameter("headerTitle37", "");
    	node.setParameter("headerTitle34", "");
    	node.setParameter("headerTitle35", "");
    	node.setParameter("headerTitle32", "");
    	node.setParameter("tableWithHeader", true);
    	node.setParameter("headerTitle33", "");
    	node.setParameter("headerTitle30", "");
    	node.setParameter("headerTitle31", "");
    	node.setParameter("headerAlignment", "CENTER");
    	node.setParameter("tableStyle", "ListeclaireAccent1");
    	node.setParameter("headerTitle28", "");
    	node.setParameter("headerTitle27", "");
    	node.setParameter("headerTitle29", "");
    	node.setParameter("headerTitle23", "");
    	node.setParameter("headerTitle24", "");
    	node.setParameter("headerTitle25", "");
    	node.setParameter("headerTitle26", "");
    	node.setParameter("headerTitle20", "");
    	node.setParameter("horizontal", true);
    	node.setParameter("headerTitle21", "");
    	node.setParameter("headerTitle22", "");
    	node.setParameter("headerTitle19", "");
    	node.setParameter("headerTitle18", "");
    	node.setParameter("headerTitle17", "");
    	node.setParameter("headerTitle16", "");
    	node.setParameter("headerTitle10", "");
    	node.setParameter("headerTitle11", "");
    	node.setParameter("headerTitle14", "");
    	node.setParameter("headerTitle15", "");
    	node.setParameter("headerTitle0", "Nom");
    	node.setParameter("headerTitle12", "");
    	node.setParameter("headerTitle1", "Description");
    	node.setParameter("headerTitle13", "");
    	node.setParameter("headerTitle2", "");
    	node.setParameter("headerTitle3", "");
    	node.setParameter("headerTitle4", "");
    	node.setParameter("headerTitle5", "");
    	node.setParameter("headerTitle6", "");
    	node.setParameter("headerTitle7", "");
    	node.setParameter("headerTitle8", "");
    	node.setParameter("headerTitle9", "");
    	node.setParameter("headerTitle49", "");
    	node.setParameter("nbLines", 2);
    	node.setParameter("caption", "Enumérés de l'énumération \"$Name\"");
    	node.setParameter("headerTitle40", "");
    	node.setParameter("tableAlignment", "BOTH");
    	node.setParameter("headerTitle42", "");
    	node.setParameter("headerTitle41", "");
    	node.setParameter("headerTitle44", "");
    	node.setParameter("headerTitle43", "");
    	node.setParameter("headerTitle46", "");
    	node.setParameter("headerTitle45", "");
    	node.setParameter("headerTitle48", "");
    	node.setParameter("headerTitle47", "");
    	// Get node behaviour
    	IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    	// Begin node activation
    	behavior.beginProduction(node, element, index, size, iterationContext);
    	// Recurse on children
    	m10_1_4_1(element, index, size, iterationContext);
    	// End node production
    	if (behavior.endProduction(node, iterationContext))
    		activationContext.incrementProductionCount();
    	} catch (TemplateNodeException e) {
    	throw e;
    	} catch (Exception e) {
    	logger.debug(e);
    	throw new TemplateNodeException("10_1_4", "AnalyseEtConception", e.getLocalizedMessage());
    	}
    	}

    /**
     * Walks the enumeration's "Value" relation to its literals. The input metaclass is
     * IEnumeration, so the element passed in from the section is expected to be an enumeration.
     */
    private void m10_1_4_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	/*
    	 * SmartNavigationType
    	 */
    	NodeInstance node = new NodeInstance();
    	node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    	node.setContext(this.activationContext);
    	// Set node configuration parameters
    	node.setInputMetaclass(IEnumeration.class);
    	node.setOutputMetaclass(IEnumerationLiteral.class);
    	node.setParameter("sort", false);
    	node.setParameter("outputStereotype", "None");
    	node.setParameter("relation", "Value");
    	node.setParameter("sequenceMode", true);
    	node.setParameter("inputStereotype", "None");
    	// Get node behaviour
    	INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
    	// Find outputs
    	AbstractList<IElement> outputs = behavior.navigate(node, element, index, size, iterationContext);
    	filterNodoc(outputs);
    	for (int idx=0; idx<outputs.size(); idx++) {
    	// Each literal gets its own context, so both cells and the notes under column 1 are
    	// resolved against that literal.
    	iterationContext.addContext(new IterationContext(outputs.get(idx)));
    	// Recurse on children
    	m10_1_4_1_1(outputs.get(idx), idx, outputs.size(), iterationContext);
    	m10_1_4_1_2(outputs.get(idx), idx, outputs.size(), iterationContext);
    	iterationContext.removeContext();
    	}
    	} catch (TemplateNodeException e) {
    	throw e;
    	} catch (Exception e) {
    	logger.debug(e);
    	throw new TemplateNodeException("10_1_4_1", "AnalyseEtConception", e.getLocalizedMessage());
    	}
    	}

    /**
     * Column 0 cell for one literal, holding its $Name, aligned LEFT.
     */
    private void m10_1_4_1_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	/*
    	 * TableCellType
    	 */
    	NodeInstance node = new NodeInstance();
    	node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
    	node.setContext(this.activationContext);
    	node.setParameter("insertionEnabled", true);
    	node.setParameter("alignment", "LEFT");
    	node.setParameter("text", "$Name");
    	node.setParameter("paragraphStyle", "Normal");
    	node.setParameter("characterStyle", "None");
    	node.setParameter("columnIndex", 0);
    	// Get node behaviour
    	IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    	// Begin node activation
    	behavior.beginProduction(node, element, index, size, iterationContext);
    	// End node production
    	if (behavior.endProduction(node, iterationContext))
    		activationContext.incrementProductionCount();
    	} catch (TemplateNodeException e) {
    	throw e;
    	} catch (Exception e) {
    	logger.debug(e);
    	throw new TemplateNodeException("10_1_4_1_1", "AnalyseEtConception", e.getLocalizedMessage());
    	}
    	}

    /**
     * Column 1 cell. Its text is empty because its content comes from the description notes
     * produced inside it.
     */
    private void m10_1_4_1_2(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	/*
    	 * TableCellType
    	 */
    	NodeInstance node = new NodeInstance();
    	node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
    	node.setContext(this.activationContext);
    	node.setParameter("insertionEnabled", true);
    	node.setParameter("alignment", "BOTH");
    	node.setParameter("text", "");
    	node.setParameter("paragraphStyle", "Normal");
    	node.setParameter("characterStyle", "None");
    	node.setParameter("columnIndex", 1);
    	// Get node behaviour
    	IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    	// Begin node activation
    	behavior.beginProduction(node, element, index, size, iterationContext);
    	// Recurse on children
    	m10_1_4_1_2_1(element, index, size, iterationContext);
    	// End node production
    	if (behavior.endProduction(node, iterationContext))
    		activationContext.incrementProductionCount();
    	} catch (TemplateNodeException e) {
    	throw e;
    	} catch (Exception e) {
    	logger.debug(e);
    	throw new TemplateNodeException("10_1_4_1_2", "AnalyseEtConception", e.getLocalizedMessage());
    	}
    	}

    /**
     * Finds the "description" notes of the current literal. If a literal has no such note, the
     * loop does not run and the cell stays empty.
     */
    private void m10_1_4_1_2_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	/*
    	 * NoteNavigationType
    	 */
    	NodeInstance node = new NodeInstance();
    	node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
    	node.setContext(this.activationContext);
    	// Set node configuration parameters
    	node.setInputMetaclass(IModelElement.class);
    	node.setOutputMetaclass(INote.class);
    	node.setParameter("noteName", "description");
    	node.setParameter("sort", false);
    	node.setParameter("sequenceMode", true);
    	// Get node behaviour
    	INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
    	// Find outputs
    	AbstractList<IElement> outputs = behavior.navigate(node, element, index, size, iterationContext);
    	filterNodoc(outputs);
    	// When a literal has several description notes, each one's content is written into the
    	// same cell, one after another.
    	for (int idx=0; idx<outputs.size(); idx++) {
    	iterationContext.addContext(new IterationContext(outputs.get(idx)));
    	// Recurse on children
    	m10_1_4_1_2_1_1(outputs.get(idx), idx, outputs.size(), iterationContext);
    	iterationContext.removeContext();
    	}
    	} catch (TemplateNodeException e) {
    	throw e;
    	} catch (Exception e) {
    	logger.debug(e);
    	throw new TemplateNodeException("10_1_4_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
    	}
    	}

    /**
     * Leaf that writes the note's $Content as character text inside the enclosing cell.
     */
    private void m10_1_4_1_2_1_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	/*
    	 * CharacterType
    	 */
    	NodeInstance node = new NodeInstance();
    	node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    	node.setContext(this.activationContext);
    	// Set node configuration parameters
    	node.setParameter("text", "$Content");
    	node.setParameter("characterStyle", "None");
    	// Get node behaviour
    	IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    	// Begin node activation
    	behavior.beginProduction(node, element, index, size, iterationContext);
    	// End node production
    	if (behavior.endProduction(node, iterationContext))
    		activationContext.incrementProductionCount();
    	} catch (TemplateNodeException e) {
    	throw e;
    	} catch (Exception e) {
    	logger.debug(e);
    	throw new TemplateNodeException("10_1_4_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
    	}
    	}

    }
