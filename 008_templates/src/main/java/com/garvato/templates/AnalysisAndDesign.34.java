/*
 * Builds a document table of the collaboration uses owned by a class, and separately writes the
 * text of "description" notes, by assembling document publisher template nodes in code. Each evalN
 * method creates one node with fixed parameters and derives a sub-context from its caller's
 * context. Navigation methods fetch a list of model elements and call their child method once per
 * element; production methods wrap their children between beginProduction and endProduction. One
 * branch runs evalN315, then evalN434, then evalN435, evalN436 and evalN437 for each collaboration
 * use; evalN436 descends through evalN438, evalN439 and evalN440, and evalN437 through evalN441
 * and evalN442. A second branch runs evalN432 then evalN433, and all of these methods share the
 * genCtx and logger fields.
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
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.metamodel.uml.statik.CollaborationUse;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * A template whose node tree is hard-wired into private methods, with one method per node. A
 * method's position in the call chain decides where its output lands in the document.
 */
public class AnalysisAndDesign implements ITemplate {
	/**
	 * Records any failure that is not already a TemplateNodeException, just before that failure is
	 * wrapped and rethrown.
	 */
	private final ILogService logger;
	/**
	 * Every navigate, beginProduction and endProduction call receives this context, and production
	 * methods call incrementProductionCount on it. It must therefore be assigned before any evalN
	 * method runs.
	 */
	private IActivationContext genCtx;
	/**
	 * Insertion-ordered map of template parameters. Each evalN method declares a local variable
	 * also named parameters, which shadows this field, so node settings go to the node and never
	 * into this map.
	 */
	private final Map<String,TemplateParameter> parameters = new LinkedHashMap<String,TemplateParameter>();
	

    /**
     * Navigation node that collects the notes named "description" attached to the caller's element
     * and emits one evalN433 output per note.
     */
    private void evalN432(CallerContext parentCtx)
            throws TemplateNodeException {
		try {
	    	// The node id given here is reused in the wrapped exception below, so a failure can be
	    	// traced to this node. The type string is resolved through the NodeManager singleton.
	    	final ITemplateNode node = new TemplateNode("30334590-1902-4e54-bfa4-ee1d1ddabbe5", "\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
	    	
	    	final Parameters parameters = node.getParameters();
			parameters.setBooleanValue("sort", false);
			parameters.setBooleanValue("sequenceMode", true);
			parameters.setMetaclassValue("inputType", ModelElement.class);
			parameters.setMetaclassValue("outputType", Note.class);	
			parameters.setStringValue("noteName", "description");
			
			// The sub-context is created on the parent of the caller's context, and that parent is
			// cast to IterationContextImpl. Any other implementation raises ClassCastException,
			// which the generic catch logs and wraps.
			final IterationContext iterCtx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);   	
		    
		    // The cast to INavigationBehavior only holds because the looked-up type is a
		    // navigation type. Production nodes cast to IProductionBehavior instead.
		    final INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
		    List input = nodeBehavior.navigate(genCtx, iterCtx);
		    // The loop iterates over the list as it stands after filterNoDoc, because input.size()
		    // is read on each pass after that call.
		    filterNoDoc(input);
		    
		    // Each element gets its own CallerContext carrying its position and the list size. For
		    // example, three notes give contexts (0,3), (1,3) and (2,3); an empty list produces
		    // nothing.
		    for (int i=0; i < input.size(); i++) {
		    	evalN433(new CallerContext(genCtx, iterCtx, (MObject) input.get(i), i, input.size()));
		    	
		    }
		} catch (TemplateNodeException e) {
        	// A TemplateNodeException from a nested node passes through unchanged, so the
        	// innermost node's id is kept instead of being rewrapped at each level.
        	throw e;
        } catch (Exception e) {
        	// Any other exception is logged once here, then wrapped with this node's id and the
        	// template name.
        	logger.error(e);
        	throw new TemplateNodeException("30334590-1902-4e54-bfa4-ee1d1ddabbe5", "AnalysisAndDesign", e);
        }
    }
	
    /**
     * Production node that writes a character run for the current note. Its text comes from the
     * localized string whose key is this node's id followed by ".text".
     */
    private void evalN433(CallerContext parentCtx)
            throws TemplateNodeException {
		try {
	    	final ITemplateNode node = new TemplateNode("d9099067-3e32-4372-878c-9c644beac146", "\"summary\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
	    	
	    	final Parameters parameters = node.getParameters();
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("text", getI18nString("d9099067-3e32-4372-878c-9c644beac146.text"));
			
			// The sub-context must exist before beginProduction, because both production calls
			// receive it together with genCtx.
			final IterationContext iterCtx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);   	
		    
		    final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
		    nodeBehavior.beginProduction(genCtx, iterCtx);
		    CallerContext childCtx = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
		    
		    // The shared production count goes up by one only when endProduction returns true. If
		    // it returns false, the counter stays as it was.
		    if (nodeBehavior.endProduction(genCtx, iterCtx)) {
		    	genCtx.incrementProductionCount();
		    }
		} catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
        	logger.error(e);
        	throw new TemplateNodeException("d9099067-3e32-4372-878c-9c644beac146", "AnalysisAndDesign", e);
        }
    }
	
    /**
     * Production node that opens a table, fills it with one row of three cells per owned
     * collaboration use through evalN434, and then closes it.
     */
    private void evalN315(CallerContext parentCtx)
            throws TemplateNodeException {
		try {
	    	final ITemplateNode node = new TemplateNode("ad5a8616-6466-45b5-9dd1-bd59329c8692", "Owned CollaborationUse", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
	    	
	    	final Parameters parameters = node.getParameters();
			// The value 3 matches the three localized header titles set below and the column
			// indices 0, 1 and 2 used by the cell methods.
			parameters.setIntegerValue("nbLines", 3);
			parameters.setBooleanValue("horizontal", true);
			// The caption and the first three header titles are read from localized strings keyed
			// by this node's id plus the parameter name.
			parameters.setStringValue("caption", getI18nString("ad5a8616-6466-45b5-9dd1-bd59329c8692.caption"));
			parameters.setBooleanValue("tableWithHeader", true);
			parameters.setStringValue("headerAlignment", "CENTER");
			parameters.setStringValue("tableAlignment", "BOTH");
			parameters.setStringValue("tableStyle", "ListeclaireAccent1");
			parameters.setStringValue("headerTitle0", getI18nString("ad5a8616-6466-45b5-9dd1-bd59329c8692.headerTitle0"));
			parameters.setStringValue("headerTitle1", getI18nString("ad5a8616-6466-45b5-9dd1-bd59329c8692.headerTitle1"));
			parameters.setStringValue("headerTitle2", getI18nString("ad5a8616-6466-45b5-9dd1-bd59329c8692.headerTitle2"));
			// Header slots 3 to 49 are set to empty strings, so 50 header parameters are defined
			// in all, and only the first three carry text.
			parameters.setStringValue("headerTitle3", "");
			parameters.setStringValue("headerTitle4", "");
			parameters.setStringValue("headerTitle5", "");
			parameters.setStringValue("headerTitle6", "");
			parameters.setStringValue("headerTitle7", "");
			parameters.setStringValue("headerTitle8", "");
			parameters.setStringValue("headerTitle9", "");
			parameters.setStringValue("headerTitle10", "");
			parameters.setStringValue("headerTitle11", "");
			parameters.setStringValue("headerTitle12", "");
			parameters.setStringValue("headerTitle13", "");
			parameters.setStringValue("headerTitle14", "");
			parameters.setStringValue("headerTitle15", "");
			parameters.setStringValue("headerTitle16", "");
			parameters.setStringValue("headerTitle17", "");
			parameters.setStringValue("headerTitle18", "");
			parameters.setStringValue("headerTitle19", "");
			parameters.setStringValue("headerTitle20", "");
			parameters.setStringValue("headerTitle21", "");
			parameters.setStringValue("headerTitle22", "");
			parameters.setStringValue("headerTitle23", "");
			parameters.setStringValue("headerTitle24", "");
			parameters.setStringValue("headerTitle25", "");
			parameters.setStringValue("headerTitle26", "");
			parameters.setStringValue("headerTitle27", "");
			parameters.setStringValue("headerTitle28", "");
			parameters.setStringValue("headerTitle29", "");
			parameters.setStringValue("headerTitle30", "");
			parameters.setStringValue("headerTitle31", "");
			parameters.setStringValue("headerTitle32", "");
			parameters.setStringValue("headerTitle33", "");
			parameters.setStringValue("headerTitle34", "");
			parameters.setStringValue("headerTitle35", "");
			parameters.setStringValue("headerTitle36", "");
			parameters.setStringValue("headerTitle37", "");
			parameters.setStringValue("headerTitle38", "");
			parameters.setStringValue("headerTitle39", "");
			parameters.setStringValue("headerTitle40", "");
			parameters.setStringValue("headerTitle41", "");
			parameters.setStringValue("headerTitle42", "");
			parameters.setStringValue("headerTitle43", "");
			parameters.setStringValue("headerTitle44", "");
			parameters.setStringValue("headerTitle45", "");
			parameters.setStringValue("headerTitle46", "");
			parameters.setStringValue("headerTitle47", "");
			parameters.setStringValue("headerTitle48", "");
			parameters.setStringValue("headerTitle49", "");
			
			final IterationContext iterCtx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);   	
		    
		    final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
		    // beginProduction must run before evalN434 and endProduction after it, so that every
		    // cell produced for the rows lands inside this table.
		    nodeBehavior.beginProduction(genCtx, iterCtx);
		    CallerContext childCtx = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
		    
		    {
		    	// The child context passes the table's input element, index and maximum index down
		    	// to the row navigation.
		    	evalN434(childCtx);
		    }
		    
		    if (nodeBehavior.endProduction(genCtx, iterCtx)) {
		    	genCtx.incrementProductionCount();
		    }
		} catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
        	logger.error(e);
        	throw new TemplateNodeException("ad5a8616-6466-45b5-9dd1-bd59329c8692", "AnalysisAndDesign", e);
        }
    }
	
    /**
     * Navigation node that follows the OwnedCollaborationUse relation from a Class to its
     * CollaborationUse elements, with stereotype filtering set to "None" at both ends.
     */
    private void evalN434(CallerContext parentCtx)
            throws TemplateNodeException {
		try {
	    	final ITemplateNode node = new TemplateNode("a21516cc-2596-4098-bb05-f3a8670842e1", "OwnedCollaborationUse", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
	    	
	    	final Parameters parameters = node.getParameters();
			parameters.setBooleanValue("sort", false);
			parameters.setBooleanValue("sequenceMode", true);
			// The Modelio Class metaclass is written fully qualified because a bare Class would
			// mean java.lang.Class.
			parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Class.class);
			parameters.setMetaclassValue("outputType", CollaborationUse.class);	
	    	
			parameters.setStringValue("inputStereotype", "None");
			parameters.setStringValue("relation", "OwnedCollaborationUse");
			parameters.setStringValue("outputStereotype", "None");
			
			final IterationContext iterCtx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);   	
		    
		    final INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
		    List input = nodeBehavior.navigate(genCtx, iterCtx);
		    filterNoDoc(input);
		    
		    // The three cells for one element are produced before the next element starts. For
		    // example, two collaboration uses give the calls 435, 436, 437 for index 0, then 435,
		    // 436, 437 for index 1.
		    for (int i=0; i < input.size(); i++) {
		    	// Each cell method receives a fresh CallerContext built from the same element,
		    	// index and size. No state from one cell carries over to the next.
		    	evalN435(new CallerContext(genCtx, iterCtx, (MObject) input.get(i), i, input.size()));
		    	
		    	evalN436(new CallerContext(genCtx, iterCtx, (MObject) input.get(i), i, input.size()));
		    	
		    	evalN437(new CallerContext(genCtx, iterCtx, (MObject) input.get(i), i, input.size()));
		    	
		    }
		} catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
        	logger.error(e);
        	throw new TemplateNodeException("a21516cc-2596-4098-bb05-f3a8670842e1", "AnalysisAndDesign", e);
        }
    }
	
    /**
     * First table cell, in column 0. Its text is localized and insertionEnabled is true; no nested
     * nodes are evaluated.
     */
    private void evalN435(CallerContext parentCtx)
            throws TemplateNodeException {
		try {
	    	final ITemplateNode node = new TemplateNode("c38af2bb-03d2-4f22-b867-22d489506533", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
	    	
	    	final Parameters parameters = node.getParameters();
			parameters.setStringValue("alignment", "LEFT");
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("paragraphStyle", "Normal");
			parameters.setStringValue("text", getI18nString("c38af2bb-03d2-4f22-b867-22d489506533.text"));
			parameters.setBooleanValue("insertionEnabled", true);
			parameters.setIntegerValue("columnIndex", 0);
			parameters.setBooleanValue("bookmark", false);
			
			final IterationContext iterCtx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);   	
		    
		    final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
		    nodeBehavior.beginProduction(genCtx, iterCtx);
		    CallerContext childCtx = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
		    
		    if (nodeBehavior.endProduction(genCtx, iterCtx)) {
		    	genCtx.incrementProductionCount();
		    }
		} catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
        	logger.error(e);
        	throw new TemplateNodeException("c38af2bb-03d2-4f22-b867-22d489506533", "AnalysisAndDesign", e);
        }
    }
	
    /**
     * Second cell, in column 1. It has empty fixed text and insertionEnabled false, and its
     * content comes entirely from the nested evalN438 navigation.
     */
    private void evalN436(CallerContext parentCtx)
            throws TemplateNodeException {
		try {
	    	final ITemplateNode node = new TemplateNode("1e66362a-aba7-48f5-8bc6-3e997f857453", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
	    	
	    	final Parameters parameters = node.getParameters();
			parameters.setStringValue("alignment", "LEFT");
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("paragraphStyle", "Normal");
			parameters.setStringValue("text", "");
			parameters.setBooleanValue("insertionEnabled", false);
			parameters.setIntegerValue("columnIndex", 1);
			parameters.setBooleanValue("bookmark", false);
			
			final IterationContext iterCtx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);   	
		    
		    final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
		    nodeBehavior.beginProduction(genCtx, iterCtx);
		    CallerContext childCtx = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
		    
		    {
		    	// The nested navigation runs between beginProduction and endProduction, so the
		    	// paragraphs it emits are placed inside this cell.
		    	evalN438(childCtx);
		    }
		    
		    if (nodeBehavior.endProduction(genCtx, iterCtx)) {
		    	genCtx.incrementProductionCount();
		    }
		} catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
        	logger.error(e);
        	throw new TemplateNodeException("1e66362a-aba7-48f5-8bc6-3e997f857453", "AnalysisAndDesign", e);
        }
    }
	
    /**
     * Navigation node that follows the Type relation from the current CollaborationUse to
     * Collaboration elements. When nothing is found the loop does not run, and the column 1 cell
     * keeps only its empty text.
     */
    private void evalN438(CallerContext parentCtx)
            throws TemplateNodeException {
		try {
	    	final ITemplateNode node = new TemplateNode("e784e87c-d5d0-4e22-b620-fbb42c51f147", "Type", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
	    	
	    	final Parameters parameters = node.getParameters();
			parameters.setBooleanValue("sort", false);
			parameters.setBooleanValue("sequenceMode", true);
			parameters.setMetaclassValue("inputType", CollaborationUse.class);
			parameters.setMetaclassValue("outputType", Collaboration.class);	
	    	
			parameters.setStringValue("inputStereotype", "None");
			parameters.setStringValue("relation", "Type");
			parameters.setStringValue("outputStereotype", "None");
			
			final IterationContext iterCtx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);   	
		    
		    final INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
		    List input = nodeBehavior.navigate(genCtx, iterCtx);
		    filterNoDoc(input);
		    
		    // For each Collaboration found, evalN439 receives its index and the list size. With
		    // one result, that context is (0,1).
		    for (int i=0; i < input.size(); i++) {
		    	evalN439(new CallerContext(genCtx, iterCtx, (MObject) input.get(i), i, input.size()));
		    	
		    }
		} catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
        	logger.error(e);
        	throw new TemplateNodeException("e784e87c-d5d0-4e22-b620-fbb42c51f147", "AnalysisAndDesign", e);
        }
    }
	
    /**
     * Paragraph node for one Collaboration, written in the Normal style. Its text is localized,
     * ignore_missing is false, and its contents are completed by the reference from evalN440.
     */
    private void evalN439(CallerContext parentCtx)
            throws TemplateNodeException {
		try {
	    	final ITemplateNode node = new TemplateNode("0a588b23-aaca-45a9-920d-d5be574c8e74", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
	    	
	    	final Parameters parameters = node.getParameters();
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("paragraphStyle", "Normal");
			parameters.setStringValue("text", getI18nString("0a588b23-aaca-45a9-920d-d5be574c8e74.text"));
			parameters.setBooleanValue("ignore_missing", false);
			parameters.setBooleanValue("bookmark", false);
			parameters.setStringValue("missing_replacement", getI18nString(""));
			
			final IterationContext iterCtx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);   	
		    
		    final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
		    nodeBehavior.beginProduction(genCtx, iterCtx);
		    CallerContext childCtx = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
		    
		    {
		    	// The reference is produced while the paragraph is open, so it appears inside that
		    	// paragraph and not after it.
		    	evalN440(childCtx);
		    }
		    
		    if (nodeBehavior.endProduction(genCtx, iterCtx)) {
		    	genCtx.incrementProductionCount();
		    }
		} catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
        	logger.error(e);
        	throw new TemplateNodeException("0a588b23-aaca-45a9-920d-d5be574c8e74", "AnalysisAndDesign", e);
        }
    }
	
    /**
     * Reference node whose display text is localized. The reference parameter is a fixed
     * identifier string passed to the node type as it is.
     */
    private void evalN440(CallerContext parentCtx)
            throws TemplateNodeException {
		try {
	    	final ITemplateNode node = new TemplateNode("5c385d0f-499b-4091-a1eb-ffc0dc99bc32", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
	    	
	    	final Parameters parameters = node.getParameters();
			parameters.setStringValue("text", getI18nString("5c385d0f-499b-4091-a1eb-ffc0dc99bc32.text"));
			parameters.setStringValue("reference", "25c7ed25-74d0-423c-9a90-05309be723bc");
			
			final IterationContext iterCtx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);   	
		    
		    final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
		    nodeBehavior.beginProduction(genCtx, iterCtx);
		    CallerContext childCtx = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
		    
		    if (nodeBehavior.endProduction(genCtx, iterCtx)) {
		    	genCtx.incrementProductionCount();
		    }
		} catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
        	logger.error(e);
        	throw new TemplateNodeException("5c385d0f-499b-4091-a1eb-ffc0dc99bc32", "AnalysisAndDesign", e);
        }
    }
	
    /**
     * Third cell, in column 2. It has empty fixed text and insertionEnabled false, and it is
     * filled by the description-note navigation in evalN441.
     */
    private void evalN437(CallerContext parentCtx)
            throws TemplateNodeException {
		try {
	    	final ITemplateNode node = new TemplateNode("a6f0d7f0-9d44-4249-872b-616d6a939bdc", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
	    	
	    	final Parameters parameters = node.getParameters();
			parameters.setStringValue("alignment", "LEFT");
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("paragraphStyle", "Normal");
			parameters.setStringValue("text", "");
			parameters.setBooleanValue("insertionEnabled", false);
			parameters.setIntegerValue("columnIndex", 2);
			parameters.setBooleanValue("bookmark", false);
			
			final IterationContext iterCtx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);   	
		    
		    final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
		    nodeBehavior.beginProduction(genCtx, iterCtx);
		    CallerContext childCtx = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
		    
		    {
		    	// The note paragraphs are produced before endProduction, so they end up inside
		    	// this cell.
		    	evalN441(childCtx);
		    }
		    
		    if (nodeBehavior.endProduction(genCtx, iterCtx)) {
		    	genCtx.incrementProductionCount();
		    }
		} catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
        	logger.error(e);
        	throw new TemplateNodeException("a6f0d7f0-9d44-4249-872b-616d6a939bdc", "AnalysisAndDesign", e);
        }
    }
	
    /**
     * Uses the same settings as evalN432, but here it runs on the current CollaborationUse.
     * ModelElement is declared as the input type, and only notes named "description" are followed.
     */
    private void evalN441(CallerContext parentCtx)
            throws TemplateNodeException {
		try {
	    	final ITemplateNode node = new TemplateNode("92f528a5-3702-4570-9560-e19ee3bf922c", "\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
	    	
	    	final Parameters parameters = node.getParameters();
			parameters.setBooleanValue("sort", false);
			parameters.setBooleanValue("sequenceMode", true);
			parameters.setMetaclassValue("inputType", ModelElement.class);
			parameters.setMetaclassValue("outputType", Note.class);	
			parameters.setStringValue("noteName", "description");
			
			final IterationContext iterCtx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);   	
		    
		    final INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
		    List input = nodeBehavior.navigate(genCtx, iterCtx);
		    filterNoDoc(input);
		    
		    // For each note found, one evalN442 paragraph is produced in order. Two notes give two
		    // paragraphs in the same cell.
		    for (int i=0; i < input.size(); i++) {
		    	evalN442(new CallerContext(genCtx, iterCtx, (MObject) input.get(i), i, input.size()));
		    	
		    }
		} catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
        	logger.error(e);
        	throw new TemplateNodeException("92f528a5-3702-4570-9560-e19ee3bf922c", "AnalysisAndDesign", e);
        }
    }
	
    /**
     * Paragraph node that writes one description note in the Normal style. Its text is localized
     * under this node's id, and ignore_missing is false.
     */
    private void evalN442(CallerContext parentCtx)
            throws TemplateNodeException {
		try {
	    	final ITemplateNode node = new TemplateNode("9ec63ccf-b48f-40bc-a76a-176746088e5f", "\"description\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
	    	
	    	final Parameters parameters = node.getParameters();
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("paragraphStyle", "Normal");
			parameters.setStringValue("text", getI18nString("9ec63ccf-b48f-40bc-a76a-176746088e5f.text"));
			parameters.setBooleanValue("ignore_missing", false);
			parameters.setBooleanValue("bookmark", false);
			parameters.setStringValue("missing_replacement", getI18nString(""));
			
			final IterationContext iterCtx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);   	
		    
		    final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
		    nodeBehavior.beginProduction(genCtx, iterCtx);
		    CallerContext childCtx = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
		    
		    // The same counting rule as the other production nodes applies here: the shared count
		    // goes up only when endProduction returns true.
		    if (nodeBehavior.endProduction(genCtx, iterCtx)) {
		    	genCtx.incrementProductionCount();
		    }
		} catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
        	logger.error(e);
        	throw new TemplateNodeException("9ec63ccf-b48f-40bc-a76a-176746088e5f", "AnalysisAndDesign", e);
        }
    }

}
