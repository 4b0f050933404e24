package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.ICollaborationUse;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class AnalysisAndDesign  implements ITemplate {

	private ActivationContext	activationContext;
	private Logger				logger;

	/**
	 * Exceptions other than TemplateNodeException are logged at debug level and rewrapped with
	 * this node's id. A TemplateNodeException from deeper down is rethrown unchanged, so the id of
	 * the innermost failing node reaches the caller rather than an outer one.
	 */
	private void m7_1_16_1_2_1_1( IElement p_main,int index, int count, IterationContext pIterationContext) throws TemplateNodeException {
		try{
		// ===== PARAGRAPH ...
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		node.setContext(activationContext);
	
		node.setParameter("text", "$Name");
		node.setParameter("paragraphStyle", "Normal");
		node.setParameter("characterStyle", "None");
		node.setParameter("removeEmptyParagraph", false);
		IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		// beginProduction and endProduction wrap all output of this node. Any child node must be
		// called between them so its content lands inside this paragraph.
		nodeType.beginProduction(node, p_main,index,count, pIterationContext);
		// end current Node...
		if(nodeType.endProduction(node, pIterationContext))
			activationContext.incrementProductionCount();
		
		} catch(TemplateNodeException e){
		throw e;
		} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("7_1_16_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * This is the description cell of a row, in column 2. Its content comes entirely from the note
	 * navigation called between begin and end, because its own text is empty.
	 */
	private void m7_1_16_1_3( IElement p_main,int index, int count, IterationContext pIterationContext) throws TemplateNodeException {
		try{
		// ===== TABLE_CELL ...
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		node.setContext(activationContext);
	
		node.setParameter("insertionEnabled",true);
		node.setParameter("alignment","LEFT");
		node.setParameter("text","");
		node.setParameter("paragraphStyle", "Normal");
		node.setParameter("characterStyle", "None");
		node.setParameter("columnIndex", 2);
		IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		nodeType.beginProduction(node, p_main,index,count, pIterationContext);
	
		// This runs with the same element, index and count as the cell, so the notes are those of
		// p_main.
		m7_1_16_1_3_1( p_main,index ,count, pIterationContext);
	
		// end current Node...
		if(nodeType.endProduction(node, pIterationContext))
			activationContext.incrementProductionCount();
		
		} catch(TemplateNodeException e){
		throw e;
		} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("7_1_16_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	private void m7_1_16_1_3_1( IElement p_main,int index, int count, IterationContext pIterationContext) throws TemplateNodeException {
		try{
		// ===== NAVIGATION ...
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(IModelElement.class);
		node.setOutputMetaclass(INote.class);
	
		node.setParameter("noteName", "description");
		node.setParameter("sort", false);
		node.setParameter("sequenceMode", true);
		// The list is filtered before the loop, so index and count passed to children describe the
		// filtered list. For example, three remaining notes give indexes 0, 1 and 2, each with
		// count 3.
		AbstractList<IElement> links6 = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, p_main,index,count, pIterationContext);
		filterNodoc(links6);
		for(int iteratorLink6 = 0 ; iteratorLink6 < links6.size() ; iteratorLink6++){
			// The current note is pushed before its children run and popped after. This lets the
			// children resolve against it, and leaves the outer context as it was for the next
			// iteration.
			pIterationContext.addContext(new IterationContext ((IElement) links6.get(iteratorLink6)));
		
		
		m7_1_16_1_3_1_1((IElement) links6.get(iteratorLink6),iteratorLink6 ,links6.size(), pIterationContext);

			pIterationContext.removeContext();
		}
		} catch(TemplateNodeException e){
		throw e;
		} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("7_1_16_1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * This emits the note's content as a run of characters. Unlike the row description cells, no
	 * paragraph is opened around it.
	 */
	private void m7_1_16_1_3_1_1( IElement p_main,int index, int count, IterationContext pIterationContext) throws TemplateNodeException {
		try{
		// ===== CHARACTER ...
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
		node.setContext(activationContext);
	
		node.setParameter("text", "$Content");
		node.setParameter("characterStyle", "None");
		IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		nodeType.beginProduction(node, p_main,index,count, pIterationContext);
		// end current Node...
		if(nodeType.endProduction(node, pIterationContext))
			activationContext.incrementProductionCount();
		
		} catch(TemplateNodeException e){
		throw e;
		} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("7_1_16_1_3_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * This builds a three-column table of the collaboration uses owned by a class. The caption's
	 * $Name is resolved against p_main, the class itself, and not against a row.
	 */
	private void m7_1_17( IElement p_main,int index, int count, IterationContext pIterationContext) throws TemplateNodeException {
		try{
		// ===== TABLE ...
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
		node.setContext(activationContext);
	
		// Header titles 0 to 49 are all supplied, but only 0 to 2 carry text. These match nbLines
		// 3 and the column indexes 0, 1 and 2 used by the row cells.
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
		node.setParameter("headerTitle0", "Name");
		node.setParameter("headerTitle12", "");
		node.setParameter("headerTitle1", "Type");
		node.setParameter("headerTitle13", "");
		node.setParameter("headerTitle2", "Description");
		node.setParameter("headerTitle3", "");
		node.setParameter("headerTitle4", "");
		node.setParameter("headerTitle5", "");
		node.setParameter("headerTitle6", "");
		node.setParameter("headerTitle7", "");
		node.setParameter("headerTitle8", "");
		node.setParameter("headerTitle9", "");
		node.setParameter("headerTitle49", "");
		node.setParameter("nbLines", 3);
		node.setParameter("caption", "Owned CollaborationUse of Class \"$Name\"");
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
		IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		nodeType.beginProduction(node, p_main,index,count, pIterationContext);
	
		// Rows are produced inside the table's begin/end pair. Each element found by this
		// navigation becomes one row.
		m7_1_17_1( p_main,index ,count, pIterationContext);
	
		// end current Node...
		if(nodeType.endProduction(node, pIterationContext))
			activationContext.incrementProductionCount();
		
		} catch(TemplateNodeException e){
		throw e;
		} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("7_1_17", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	private void m7_1_17_1( IElement p_main,int index, int count, IterationContext pIterationContext) throws TemplateNodeException {
		try{
		// ===== NAVIGATION ...
		NodeInstance node = new NodeInstance();
		// Smart navigation follows the named relation from input to output metaclass. Stereotype
		// filters set to "None" apply no stereotype restriction.
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		node.setContext(activationContext);
		// The input metaclass is IClass, so p_main is expected to be a class here.
		node.setInputMetaclass(IClass.class);
		node.setOutputMetaclass(ICollaborationUse.class);
	
		node.setParameter("sort", false);
		node.setParameter("outputStereotype", "None");
		node.setParameter("relation", "OwnedCollaborationUse");
		node.setParameter("sequenceMode", true);
		node.setParameter("inputStereotype", "None");
		// If the navigation returns no owned uses, the loop does not run. The table is then still
		// begun and ended, with no rows.
		AbstractList<IElement> links9 = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, p_main,index,count, pIterationContext);
		filterNodoc(links9);
		for(int iteratorLink9 = 0 ; iteratorLink9 < links9.size() ; iteratorLink9++){
			pIterationContext.addContext(new IterationContext ((IElement) links9.get(iteratorLink9)));
			IElement p_OwnedCollaborationUse = (IElement) links9.get(iteratorLink9);
		
		// The three cells are called in column order 0, 1 and 2 for the same collaboration use,
		// with that use's position and the filtered list size.
		m7_1_17_1_1(p_OwnedCollaborationUse,iteratorLink9 ,links9.size(), pIterationContext);
		
		m7_1_17_1_2(p_OwnedCollaborationUse,iteratorLink9 ,links9.size(), pIterationContext);
		
		m7_1_17_1_3(p_OwnedCollaborationUse,iteratorLink9 ,links9.size(), pIterationContext);

			// This pops the context pushed at the start of the iteration, so the next use does not
			// see the previous one.
			pIterationContext.removeContext();
		}
		} catch(TemplateNodeException e){
		throw e;
		} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("7_1_17_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * This is column 0, holding the use's own name. It is the only row cell with insertionEnabled
	 * set to true.
	 */
	private void m7_1_17_1_1( IElement p_OwnedCollaborationUse,int index, int count, IterationContext pIterationContext) throws TemplateNodeException {
		try{
		// ===== TABLE_CELL ...
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		node.setContext(activationContext);
	
		node.setParameter("insertionEnabled",true);
		node.setParameter("alignment","LEFT");
		node.setParameter("text","$Name");
		node.setParameter("paragraphStyle", "Normal");
		node.setParameter("characterStyle", "None");
		node.setParameter("columnIndex", 0);
		IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		nodeType.beginProduction(node, p_OwnedCollaborationUse,index,count, pIterationContext);
		// end current Node...
		if(nodeType.endProduction(node, pIterationContext))
			activationContext.incrementProductionCount();
		
		} catch(TemplateNodeException e){
		throw e;
		} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("7_1_17_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * This is column 1. Its empty text is filled by navigating the use's Type relation to
	 * collaborations.
	 */
	private void m7_1_17_1_2( IElement p_OwnedCollaborationUse,int index, int count, IterationContext pIterationContext) throws TemplateNodeException {
		try{
		// ===== TABLE_CELL ...
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		node.setContext(activationContext);
	
		node.setParameter("insertionEnabled",false);
		node.setParameter("alignment","LEFT");
		node.setParameter("text","");
		node.setParameter("paragraphStyle", "Normal");
		node.setParameter("characterStyle", "None");
		node.setParameter("columnIndex", 1);
		IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		nodeType.beginProduction(node, p_OwnedCollaborationUse,index,count, pIterationContext);
	
		m7_1_17_1_2_1( p_OwnedCollaborationUse,index ,count, pIterationContext);
	
		// end current Node...
		if(nodeType.endProduction(node, pIterationContext))
			activationContext.incrementProductionCount();
		
		} catch(TemplateNodeException e){
		throw e;
		} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("7_1_17_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	private void m7_1_17_1_2_1( IElement p_OwnedCollaborationUse,int index, int count, IterationContext pIterationContext) throws TemplateNodeException {
		try{
		// ===== NAVIGATION ...
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(ICollaborationUse.class);
		node.setOutputMetaclass(ICollaboration.class);
	
		node.setParameter("sort", false);
		node.setParameter("outputStereotype", "None");
		node.setParameter("relation", "Type");
		node.setParameter("sequenceMode", true);
		node.setParameter("inputStereotype", "None");
		// A use normally has at most one type. If none is found, the cell stays empty, because
		// nothing is produced inside it.
		AbstractList<IElement> links11 = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, p_OwnedCollaborationUse,index,count, pIterationContext);
		filterNodoc(links11);
		for(int iteratorLink11 = 0 ; iteratorLink11 < links11.size() ; iteratorLink11++){
			pIterationContext.addContext(new IterationContext ((IElement) links11.get(iteratorLink11)));
		
		
		// The child receives the collaboration, not the use, so $Name further down resolves to the
		// collaboration's name.
		m7_1_17_1_2_1_1((IElement) links11.get(iteratorLink11),iteratorLink11 ,links11.size(), pIterationContext);

			pIterationContext.removeContext();
		}
		} catch(TemplateNodeException e){
		throw e;
		} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("7_1_17_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * An empty paragraph acts as a container for the reference below. With removeEmptyParagraph
	 * set to false, it is kept even when the reference produces nothing.
	 */
	private void m7_1_17_1_2_1_1( IElement p_Type,int index, int count, IterationContext pIterationContext) throws TemplateNodeException {
		try{
		// ===== PARAGRAPH ...
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		node.setContext(activationContext);
	
		node.setParameter("text", "");
		node.setParameter("paragraphStyle", "Normal");
		node.setParameter("characterStyle", "None");
		node.setParameter("removeEmptyParagraph", false);
		IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		nodeType.beginProduction(node, p_Type,index,count, pIterationContext);
	
		m7_1_17_1_2_1_1_1( p_Type,index ,count, pIterationContext);
	
		// end current Node...
		if(nodeType.endProduction(node, pIterationContext))
			activationContext.incrementProductionCount();
		
		} catch(TemplateNodeException e){
		throw e;
		} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("7_1_17_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * This writes a reference to the collaboration, using its name as the visible text.
	 */
	private void m7_1_17_1_2_1_1_1( IElement p_Type,int index, int count, IterationContext pIterationContext) throws TemplateNodeException {
		try{
		// ===== REFERENCE ...
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
		node.setContext(activationContext);
	
		node.setParameter("text", "$Name");
		IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		nodeType.beginProduction(node, p_Type,index,count, pIterationContext);
		// end current Node...
		if(nodeType.endProduction(node, pIterationContext))
			activationContext.incrementProductionCount();
		
		} catch(TemplateNodeException e){
		throw e;
		} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("7_1_17_1_2_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * This is column 2, for the description. As with column 1, its content comes only from the
	 * child navigation.
	 */
	private void m7_1_17_1_3( IElement p_OwnedCollaborationUse,int index, int count, IterationContext pIterationContext) throws TemplateNodeException {
		try{
		// ===== TABLE_CELL ...
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		node.setContext(activationContext);
	
		node.setParameter("insertionEnabled",false);
		node.setParameter("alignment","LEFT");
		node.setParameter("text","");
		node.setParameter("paragraphStyle", "Normal");
		node.setParameter("characterStyle", "None");
		node.setParameter("columnIndex", 2);
		IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		nodeType.beginProduction(node, p_OwnedCollaborationUse,index,count, pIterationContext);
	
		m7_1_17_1_3_1( p_OwnedCollaborationUse,index ,count, pIterationContext);
	
		// end current Node...
		if(nodeType.endProduction(node, pIterationContext))
			activationContext.incrementProductionCount();
		
		} catch(TemplateNodeException e){
		throw e;
		} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("7_1_17_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	private void m7_1_17_1_3_1( IElement p_OwnedCollaborationUse,int index, int count, IterationContext pIterationContext) throws TemplateNodeException {
		try{
		// ===== NAVIGATION ...
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(IModelElement.class);
		node.setOutputMetaclass(INote.class);
	
		node.setParameter("noteName", "description");
		node.setParameter("sort", false);
		node.setParameter("sequenceMode", true);
		// Only notes named "description" are taken. Several matching notes give several paragraphs
		// in the same cell, in the order returned, because sort is false.
		AbstractList<IElement> links13 = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, p_OwnedCollaborationUse,index,count, pIterationContext);
		filterNodoc(links13);
		for(int iteratorLink13 = 0 ; iteratorLink13 < links13.size() ; iteratorLink13++){
			pIterationContext.addContext(new IterationContext ((IElement) links13.get(iteratorLink13)));
		
		
		m7_1_17_1_3_1_1((IElement) links13.get(iteratorLink13),iteratorLink13 ,links13.size(), pIterationContext);

			pIterationContext.removeContext();
		}
		} catch(TemplateNodeException e){
		throw e;
		} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("7_1_17_1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Each note's $Content becomes its own paragraph. The paragraph is kept even when the content
	 * is empty, because removeEmptyParagraph is false.
	 */
	private void m7_1_17_1_3_1_1( IElement p_description,int index, int count, IterationContext pIterationContext) throws TemplateNodeException {
		try{
		// ===== PARAGRAPH ...
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		node.setContext(activationContext);
	
		node.setParameter("text", "$Content");
		node.setParameter("paragraphStyle", "Normal");
		node.setParameter("characterStyle", "None");
		node.setParameter("removeEmptyParagraph", false);
		IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		nodeType.beginProduction(node, p_description,index,count, pIterationContext);
		// end current Node...
		if(nodeType.endProduction(node, pIterationContext))
			activationContext.incrementProductionCount();
		
		} catch(TemplateNodeException e){
		throw e;
		} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("7_1_17_1_3_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

}
