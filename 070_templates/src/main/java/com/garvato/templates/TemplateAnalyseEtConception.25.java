/*
 * Renders two parts of a generated document from a UML Class, by building publisher nodes at
 * runtime and running their behaviors. One chain navigates the Class's owned DataTypes and fills
 * two table cells per type: its name, and the content of its "summary" notes. The other chain
 * builds a three-column table headed Nom, Valeur and Description, then navigates the Class's owned
 * Enumerations and fills one cell per column with the enumeration name, its literal names and its
 * "description" note content. All methods share activationContext and the caller's
 * IterationContext, pushing an element before its children run and popping it after.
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
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Every shown method follows one pattern: create a NodeInstance, give it a node type class, the
 * shared activation context and its parameters, then fetch the node's behavior. A navigation
 * behavior returns elements to loop over. A production behavior is bracketed by beginProduction
 * and endProduction around any child calls.
 */
public class TemplateAnalyseEtConception implements ITemplate {

	/**
	 * Shared by every node built here: each NodeInstance receives it through setContext, and it is
	 * the counter that incrementProductionCount bumps after a production node reports output.
	 */
	private final ActivationContext activationContext;
	/**
	 * Records any exception that is not a TemplateNodeException just before it is wrapped, so the
	 * original stack trace is logged even though only its localized message travels on in the
	 * wrapper.
	 */
	private final DocumentPublisherLogService logger;
	
	
	/**
	 * NodeType : SmartNavigationNode
	 * InputType : Class
	 * OutputType : DataType
	 */
	private void m7_1_15_1(MObject modelElement, int currentModelElementIndex, int totalModelElements, IterationContext iContext) throws TemplateNodeException {
		// A TemplateNodeException from a child is rethrown unchanged, so the id of the innermost
		// failing node survives the climb back up. Any other exception is logged and wrapped with
		// this node's own id "7_1_15_1".
		try{
			NodeInstance modelNode = new NodeInstance();
			// The type class string must be set before getNodeType is called at the behavior
			// lookup, because that lookup is what decides whether the cast to INavigationBehavior
			// holds.
			modelNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			modelNode.setContext(activationContext);
			// Navigation goes from a Class input to DataType outputs; the child cells below are
			// declared with DataType as their input type to match.
			modelNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			modelNode.setOutputMetaclass(org.modelio.metamodel.uml.statik.DataType.class);
			/* Parameters */
			modelNode.setParameter("sort",Boolean.parseBoolean("false"));
			modelNode.setParameter("outputStereotype","None");
			// Together with the output metaclass, the "OwnedElement" relation is what the
			// navigation behavior is given to pick elements reached from the input Class; no
			// stereotype filtering is asked for on either side.
			modelNode.setParameter("relation","OwnedElement");
			modelNode.setParameter("sequenceMode",Boolean.parseBoolean("true"));
			modelNode.setParameter("inputStereotype","None");
			INavigationBehavior behaviorInstance = (INavigationBehavior)modelNode.getNodeType().getNodeBehavior();
			List<MObject> outputList = behaviorInstance.navigate(modelNode, modelElement, currentModelElementIndex, totalModelElements, iContext);
			// The loop reads outputList.size() only after this call, so whatever filterNodoc
			// leaves in the list sets both the index and the total that each child receives.
			filterNodoc(outputList);
			// Example: if three DataTypes remain, each child cell runs three times with indices 0,
			// 1 and 2 and a total of 3.
			for(int i=0;i<outputList.size();i++){
				// The element is pushed onto the iteration context before its cells run and popped
				// after both, so both cells resolve their text against the same element;
				// removeContext must stay paired with addContext for the next element to start
				// from the same stack depth.
				iContext.addContext(new IterationContext(outputList.get(i)));
				MObject loopElement = outputList.get(i);
				// Cell column 0 runs before cell column 1 for each element, keeping the name and
				// summary of one DataType together before the next element starts.
				m7_1_15_1_1(loopElement, i, outputList.size(), iContext);
				m7_1_15_1_2(loopElement, i, outputList.size(), iContext);
				iContext.removeContext();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}catch(Exception e){
			logger.error(e);
			// The wrapper carries the node id, the template class name and the cause's localized
			// message; the cause object itself is not attached, which is why it is logged first.
			throw new TemplateNodeException("7_1_15_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	} /* end: m7_1_15_1 */
	
	
	/**
	 * NodeType : TableCell
	 * InputType : DataType
	 * OutputType : 
	 */
	private void m7_1_15_1_1(MObject modelElement, int currentModelElementIndex, int totalModelElements, IterationContext iContext) throws TemplateNodeException {
		try{
			NodeInstance modelNode = new NodeInstance();
			// A table cell in column 0 with empty text of its own; its visible content comes from
			// the reference node that runs between beginProduction and endProduction.
			modelNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			modelNode.setContext(activationContext);
			/* Parameters */
			modelNode.setParameter("insertionEnabled",Boolean.parseBoolean("true"));
			modelNode.setParameter("alignment","LEFT");
			modelNode.setParameter("text","");
			modelNode.setParameter("paragraphStyle","Normal");
			modelNode.setParameter("characterStyle","None");
			modelNode.setParameter("columnIndex",Integer.parseInt("0"));
			IProductionBehavior behaviorInstance = (IProductionBehavior) modelNode.getNodeType().getNodeBehavior();
			// beginProduction must precede the child call and endProduction follow it, so the
			// child's output lands inside this cell rather than after it.
			behaviorInstance.beginProduction(modelNode, modelElement, currentModelElementIndex, totalModelElements, iContext);
			m7_1_15_1_1_1(modelElement, currentModelElementIndex, totalModelElements, iContext);
			// The production count grows only when endProduction returns true, so a cell that
			// reports no output leaves the shared counter unchanged.
			if(behaviorInstance.endProduction(modelNode, iContext)) activationContext.incrementProductionCount();
		}catch(TemplateNodeException e1){
			throw e1;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("7_1_15_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	} /* end: m7_1_15_1_1 */
	
	
	/**
	 * NodeType : ReferenceNode
	 * InputType : 
	 * OutputType : 
	 */
	private void m7_1_15_1_1_1(MObject modelElement, int currentModelElementIndex, int totalModelElements, IterationContext iContext) throws TemplateNodeException {
		try{
			NodeInstance modelNode = new NodeInstance();
			modelNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			modelNode.setContext(activationContext);
			/* Parameters */
			modelNode.setParameter("text","$Name");
			IProductionBehavior behaviorInstance = (IProductionBehavior) modelNode.getNodeType().getNodeBehavior();
			behaviorInstance.beginProduction(modelNode, modelElement, currentModelElementIndex, totalModelElements, iContext);
			if(behaviorInstance.endProduction(modelNode, iContext)) activationContext.incrementProductionCount();
		}catch(TemplateNodeException e1){
			throw e1;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("7_1_15_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	} /* end: m7_1_15_1_1_1 */
	
	
	/**
	 * NodeType : TableCell
	 * InputType : DataType
	 * OutputType : 
	 */
	private void m7_1_15_1_2(MObject modelElement, int currentModelElementIndex, int totalModelElements, IterationContext iContext) throws TemplateNodeException {
		try{
			NodeInstance modelNode = new NodeInstance();
			modelNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			modelNode.setContext(activationContext);
			/* Parameters */
			modelNode.setParameter("insertionEnabled",Boolean.parseBoolean("true"));
			modelNode.setParameter("alignment","LEFT");
			modelNode.setParameter("text","");
			modelNode.setParameter("paragraphStyle","Normal");
			modelNode.setParameter("characterStyle","None");
			// Same cell settings as column 0 apart from columnIndex 1; its content comes from the
			// note navigation below.
			modelNode.setParameter("columnIndex",Integer.parseInt("1"));
			IProductionBehavior behaviorInstance = (IProductionBehavior) modelNode.getNodeType().getNodeBehavior();
			behaviorInstance.beginProduction(modelNode, modelElement, currentModelElementIndex, totalModelElements, iContext);
			// The DataType, its index and the total are passed straight through, so the note
			// navigation starts from the same element the cell was opened for.
			m7_1_15_1_2_1(modelElement, currentModelElementIndex, totalModelElements, iContext);
			if(behaviorInstance.endProduction(modelNode, iContext)) activationContext.incrementProductionCount();
		}catch(TemplateNodeException e1){
			throw e1;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("7_1_15_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	} /* end: m7_1_15_1_2 */
	
	
	/**
	 * NodeType : NoteNavigationNode
	 * InputType : ModelElement
	 * OutputType : Note
	 */
	private void m7_1_15_1_2_1(MObject modelElement, int currentModelElementIndex, int totalModelElements, IterationContext iContext) throws TemplateNodeException {
		try{
			NodeInstance modelNode = new NodeInstance();
			modelNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			modelNode.setContext(activationContext);
			// Input is any ModelElement and output is Note, so this navigation can hang off the
			// DataType cell here just as its twin hangs off the Enumeration cell later.
			modelNode.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			modelNode.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
			/* Parameters */
			modelNode.setParameter("noteName","summary");
			modelNode.setParameter("sort",Boolean.parseBoolean("false"));
			modelNode.setParameter("sequenceMode",Boolean.parseBoolean("true"));
			INavigationBehavior behaviorInstance = (INavigationBehavior)modelNode.getNodeType().getNodeBehavior();
			List<MObject> outputList = behaviorInstance.navigate(modelNode, modelElement, currentModelElementIndex, totalModelElements, iContext);
			filterNodoc(outputList);
			for(int i=0;i<outputList.size();i++){
				iContext.addContext(new IterationContext(outputList.get(i)));
				// Indices restart at 0 for the notes of each DataType; for example, two summary
				// notes give calls with index 0 and 1 and a total of 2, written one after another
				// into the same cell.
				m7_1_15_1_2_1_1(outputList.get(i), i, outputList.size(), iContext);
				iContext.removeContext();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("7_1_15_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	} /* end: m7_1_15_1_2_1 */
	
	
	/**
	 * NodeType : CharacterNode
	 * InputType : 
	 * OutputType : 
	 */
	private void m7_1_15_1_2_1_1(MObject modelElement, int currentModelElementIndex, int totalModelElements, IterationContext iContext) throws TemplateNodeException {
		try{
			NodeInstance modelNode = new NodeInstance();
			modelNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			modelNode.setContext(activationContext);
			/* Parameters */
			modelNode.setParameter("text","$Content");
			modelNode.setParameter("characterStyle","None");
			IProductionBehavior behaviorInstance = (IProductionBehavior) modelNode.getNodeType().getNodeBehavior();
			behaviorInstance.beginProduction(modelNode, modelElement, currentModelElementIndex, totalModelElements, iContext);
			if(behaviorInstance.endProduction(modelNode, iContext)) activationContext.incrementProductionCount();
		}catch(TemplateNodeException e1){
			throw e1;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("7_1_15_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	} /* end: m7_1_15_1_2_1_1 */
	
	
	/**
	 * NodeType : TableNode
	 * InputType : 
	 * OutputType : 
	 */
	private void m7_1_16(MObject modelElement, int currentModelElementIndex, int totalModelElements, IterationContext iContext) throws TemplateNodeException {
		try{
			NodeInstance modelNode = new NodeInstance();
			// The table node opens the table, then the enumeration navigation runs inside it, and
			// endProduction closes it, so every cell written during navigation belongs to this
			// table.
			modelNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			modelNode.setContext(activationContext);
			/* Parameters */
			modelNode.setParameter("headerTitle19","");
			modelNode.setParameter("headerTitle18","");
			modelNode.setParameter("headerTitle17","");
			modelNode.setParameter("headerTitle16","");
			modelNode.setParameter("headerTitle39","");
			modelNode.setParameter("headerTitle38","");
			modelNode.setParameter("headerTitle36","");
			modelNode.setParameter("headerTitle10","");
			modelNode.setParameter("headerTitle37","");
			modelNode.setParameter("headerTitle11","");
			modelNode.setParameter("headerTitle34","");
			modelNode.setParameter("headerTitle35","");
			modelNode.setParameter("headerTitle32","");
			modelNode.setParameter("headerTitle14","");
			modelNode.setParameter("headerTitle33","");
			// Only headerTitle0 to headerTitle2 carry text (Nom, Valeur, Description); all other
			// titles up to headerTitle49 are set to empty strings.
			modelNode.setParameter("headerTitle0","Nom");
			modelNode.setParameter("tableWithHeader",Boolean.parseBoolean("true"));
			modelNode.setParameter("headerTitle15","");
			modelNode.setParameter("headerTitle30","");
			modelNode.setParameter("headerTitle1","Valeur");
			modelNode.setParameter("headerTitle12","");
			modelNode.setParameter("headerTitle31","");
			modelNode.setParameter("headerTitle2","Description");
			modelNode.setParameter("headerTitle13","");
			modelNode.setParameter("headerTitle3","");
			modelNode.setParameter("headerTitle4","");
			modelNode.setParameter("headerAlignment","CENTER");
			modelNode.setParameter("headerTitle5","");
			modelNode.setParameter("headerTitle6","");
			modelNode.setParameter("headerTitle7","");
			modelNode.setParameter("headerTitle8","");
			modelNode.setParameter("headerTitle9","");
			modelNode.setParameter("headerTitle49","");
			// nbLines is 3, matching the three non-empty header titles and the columnIndex values
			// 0, 1 and 2 used by the cells under m7_1_16_1.
			modelNode.setParameter("nbLines",Integer.parseInt("3"));
			modelNode.setParameter("tableStyle","ListeclaireAccent1");
			// Variable VarString: Enumérations de la classe "$Name"
			modelNode.setParameter("caption","Enumérations de la classe \"$Name\"");
			modelNode.setParameter("headerTitle28","");
			modelNode.setParameter("headerTitle27","");
			modelNode.setParameter("headerTitle29","");
			modelNode.setParameter("headerTitle23","");
			modelNode.setParameter("headerTitle24","");
			modelNode.setParameter("headerTitle25","");
			modelNode.setParameter("headerTitle26","");
			modelNode.setParameter("headerTitle20","");
			modelNode.setParameter("headerTitle40","");
			modelNode.setParameter("headerTitle21","");
			modelNode.setParameter("horizontal",Boolean.parseBoolean("true"));
			modelNode.setParameter("headerTitle22","");
			modelNode.setParameter("tableAlignment","BOTH");
			modelNode.setParameter("headerTitle42","");
			modelNode.setParameter("headerTitle41","");
			modelNode.setParameter("headerTitle44","");
			modelNode.setParameter("headerTitle43","");
			modelNode.setParameter("headerTitle46","");
			modelNode.setParameter("headerTitle45","");
			modelNode.setParameter("headerTitle48","");
			modelNode.setParameter("headerTitle47","");
			IProductionBehavior behaviorInstance = (IProductionBehavior) modelNode.getNodeType().getNodeBehavior();
			behaviorInstance.beginProduction(modelNode, modelElement, currentModelElementIndex, totalModelElements, iContext);
			// The Class, not an enumeration, is handed on, because the child navigation's input
			// metaclass is Class and the enumerations are found from it.
			m7_1_16_1(modelElement, currentModelElementIndex, totalModelElements, iContext);
			if(behaviorInstance.endProduction(modelNode, iContext)) activationContext.incrementProductionCount();
		}catch(TemplateNodeException e1){
			throw e1;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("7_1_16", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	} /* end: m7_1_16 */
	
	
	/**
	 * NodeType : SmartNavigationNode
	 * InputType : Class
	 * OutputType : Enumeration
	 */
	private void m7_1_16_1(MObject modelElement, int currentModelElementIndex, int totalModelElements, IterationContext iContext) throws TemplateNodeException {
		try{
			NodeInstance modelNode = new NodeInstance();
			modelNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			modelNode.setContext(activationContext);
			modelNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			// Same navigation settings as the DataType chain, except that the output metaclass is
			// Enumeration, so this loop visits the Class's owned enumerations instead.
			modelNode.setOutputMetaclass(org.modelio.metamodel.uml.statik.Enumeration.class);
			/* Parameters */
			modelNode.setParameter("sort",Boolean.parseBoolean("false"));
			modelNode.setParameter("outputStereotype","None");
			modelNode.setParameter("relation","OwnedElement");
			modelNode.setParameter("sequenceMode",Boolean.parseBoolean("true"));
			modelNode.setParameter("inputStereotype","None");
			INavigationBehavior behaviorInstance = (INavigationBehavior)modelNode.getNodeType().getNodeBehavior();
			List<MObject> outputList = behaviorInstance.navigate(modelNode, modelElement, currentModelElementIndex, totalModelElements, iContext);
			filterNodoc(outputList);
			for(int i=0;i<outputList.size();i++){
				iContext.addContext(new IterationContext(outputList.get(i)));
				MObject loopElement = outputList.get(i);
				// Each enumeration fills three cells in order, column 0, then 1, then 2, all
				// inside one pushed iteration context that is popped after the third cell.
				m7_1_16_1_1(loopElement, i, outputList.size(), iContext);
				m7_1_16_1_2(loopElement, i, outputList.size(), iContext);
				m7_1_16_1_3(loopElement, i, outputList.size(), iContext);
				iContext.removeContext();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("7_1_16_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	} /* end: m7_1_16_1 */
	
	
	/**
	 * NodeType : TableCell
	 * InputType : Enumeration
	 * OutputType : 
	 */
	private void m7_1_16_1_1(MObject modelElement, int currentModelElementIndex, int totalModelElements, IterationContext iContext) throws TemplateNodeException {
		try{
			NodeInstance modelNode = new NodeInstance();
			modelNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			modelNode.setContext(activationContext);
			/* Parameters */
			modelNode.setParameter("insertionEnabled",Boolean.parseBoolean("true"));
			modelNode.setParameter("alignment","LEFT");
			// Variable VarString: $Name
			modelNode.setParameter("text","$Name");
			modelNode.setParameter("paragraphStyle","Normal");
			modelNode.setParameter("characterStyle","None");
			modelNode.setParameter("columnIndex",Integer.parseInt("0"));
			IProductionBehavior behaviorInstance = (IProductionBehavior) modelNode.getNodeType().getNodeBehavior();
			behaviorInstance.beginProduction(modelNode, modelElement, currentModelElementIndex, totalModelElements, iContext);
			if(behaviorInstance.endProduction(modelNode, iContext)) activationContext.incrementProductionCount();
		}catch(TemplateNodeException e1){
			throw e1;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("7_1_16_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	} /* end: m7_1_16_1_1 */
	
	
	/**
	 * NodeType : TableCell
	 * InputType : Enumeration
	 * OutputType : 
	 */
	private void m7_1_16_1_2(MObject modelElement, int currentModelElementIndex, int totalModelElements, IterationContext iContext) throws TemplateNodeException {
		try{
			NodeInstance modelNode = new NodeInstance();
			modelNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			modelNode.setContext(activationContext);
			/* Parameters */
			modelNode.setParameter("insertionEnabled",Boolean.parseBoolean("false"));
			modelNode.setParameter("alignment","LEFT");
			modelNode.setParameter("text","");
			modelNode.setParameter("paragraphStyle","Normal");
			modelNode.setParameter("characterStyle","None");
			modelNode.setParameter("columnIndex",Integer.parseInt("1"));
			IProductionBehavior behaviorInstance = (IProductionBehavior) modelNode.getNodeType().getNodeBehavior();
			behaviorInstance.beginProduction(modelNode, modelElement, currentModelElementIndex, totalModelElements, iContext);
			// The Enumeration is passed on unchanged as the input of the literal navigation, which
			// expects Enumeration as its input metaclass.
			m7_1_16_1_2_1(modelElement, currentModelElementIndex, totalModelElements, iContext);
			if(behaviorInstance.endProduction(modelNode, iContext)) activationContext.incrementProductionCount();
		}catch(TemplateNodeException e1){
			throw e1;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("7_1_16_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	} /* end: m7_1_16_1_2 */
	
	
	/**
	 * NodeType : SmartNavigationNode
	 * InputType : Enumeration
	 * OutputType : EnumerationLiteral
	 */
	private void m7_1_16_1_2_1(MObject modelElement, int currentModelElementIndex, int totalModelElements, IterationContext iContext) throws TemplateNodeException {
		try{
			NodeInstance modelNode = new NodeInstance();
			modelNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			modelNode.setContext(activationContext);
			modelNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Enumeration.class);
			// Moves from an Enumeration to its EnumerationLiteral elements through the "Value"
			// relation, rather than the "OwnedElement" relation used by the two Class-level
			// navigations.
			modelNode.setOutputMetaclass(org.modelio.metamodel.uml.statik.EnumerationLiteral.class);
			/* Parameters */
			modelNode.setParameter("sort",Boolean.parseBoolean("false"));
			modelNode.setParameter("outputStereotype","None");
			modelNode.setParameter("relation","Value");
			modelNode.setParameter("sequenceMode",Boolean.parseBoolean("true"));
			modelNode.setParameter("inputStereotype","None");
			INavigationBehavior behaviorInstance = (INavigationBehavior)modelNode.getNodeType().getNodeBehavior();
			List<MObject> outputList = behaviorInstance.navigate(modelNode, modelElement, currentModelElementIndex, totalModelElements, iContext);
			filterNodoc(outputList);
			for(int i=0;i<outputList.size();i++){
				iContext.addContext(new IterationContext(outputList.get(i)));
				// Each literal becomes one paragraph in the column 1 cell; an enumeration with
				// literals RED and BLUE gives two calls, with index 0 then 1 and a total of 2, and
				// so two paragraphs.
				m7_1_16_1_2_1_1(outputList.get(i), i, outputList.size(), iContext);
				iContext.removeContext();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("7_1_16_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	} /* end: m7_1_16_1_2_1 */
	
	
	/**
	 * NodeType : ParagraphNode
	 * InputType : 
	 * OutputType : 
	 */
	private void m7_1_16_1_2_1_1(MObject modelElement, int currentModelElementIndex, int totalModelElements, IterationContext iContext) throws TemplateNodeException {
		try{
			NodeInstance modelNode = new NodeInstance();
			modelNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			modelNode.setContext(activationContext);
			/* Parameters */
			modelNode.setParameter("text","$Name");
			modelNode.setParameter("paragraphStyle","Normal");
			modelNode.setParameter("characterStyle","None");
			modelNode.setParameter("removeEmptyParagraph",Boolean.parseBoolean("false"));
			IProductionBehavior behaviorInstance = (IProductionBehavior) modelNode.getNodeType().getNodeBehavior();
			behaviorInstance.beginProduction(modelNode, modelElement, currentModelElementIndex, totalModelElements, iContext);
			if(behaviorInstance.endProduction(modelNode, iContext)) activationContext.incrementProductionCount();
		}catch(TemplateNodeException e1){
			throw e1;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("7_1_16_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	} /* end: m7_1_16_1_2_1_1 */
	
	
	/**
	 * NodeType : TableCell
	 * InputType : Enumeration
	 * OutputType : 
	 */
	private void m7_1_16_1_3(MObject modelElement, int currentModelElementIndex, int totalModelElements, IterationContext iContext) throws TemplateNodeException {
		try{
			NodeInstance modelNode = new NodeInstance();
			modelNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			modelNode.setContext(activationContext);
			/* Parameters */
			modelNode.setParameter("insertionEnabled",Boolean.parseBoolean("true"));
			modelNode.setParameter("alignment","LEFT");
			modelNode.setParameter("text","");
			modelNode.setParameter("paragraphStyle","Normal");
			modelNode.setParameter("characterStyle","None");
			// Column 2 is the last of the three columns set up by the table node, under the
			// Description header.
			modelNode.setParameter("columnIndex",Integer.parseInt("2"));
			IProductionBehavior behaviorInstance = (IProductionBehavior) modelNode.getNodeType().getNodeBehavior();
			behaviorInstance.beginProduction(modelNode, modelElement, currentModelElementIndex, totalModelElements, iContext);
			m7_1_16_1_3_1(modelElement, currentModelElementIndex, totalModelElements, iContext);
			if(behaviorInstance.endProduction(modelNode, iContext)) activationContext.incrementProductionCount();
		}catch(TemplateNodeException e1){
			throw e1;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("7_1_16_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	} /* end: m7_1_16_1_3 */
	
	
	/**
	 * NodeType : NoteNavigationNode
	 * InputType : ModelElement
	 * OutputType : Note
	 */
	private void m7_1_16_1_3_1(MObject modelElement, int currentModelElementIndex, int totalModelElements, IterationContext iContext) throws TemplateNodeException {
		try{
			NodeInstance modelNode = new NodeInstance();
			modelNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			modelNode.setContext(activationContext);
			modelNode.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			modelNode.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
			/* Parameters */
			modelNode.setParameter("noteName","description");
			modelNode.setParameter("sort",Boolean.parseBoolean("false"));
			modelNode.setParameter("sequenceMode",Boolean.parseBoolean("true"));
			INavigationBehavior behaviorInstance = (INavigationBehavior)modelNode.getNodeType().getNodeBehavior();
			List<MObject> outputList = behaviorInstance.navigate(modelNode, modelElement, currentModelElementIndex, totalModelElements, iContext);
			filterNodoc(outputList);
			for(int i=0;i<outputList.size();i++){
				iContext.addContext(new IterationContext(outputList.get(i)));
				// The note, its index and the total are passed to the character node, which writes
				// the note's content under the cell opened by m7_1_16_1_3.
				m7_1_16_1_3_1_1(outputList.get(i), i, outputList.size(), iContext);
				iContext.removeContext();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("7_1_16_1_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	} /* end: m7_1_16_1_3_1 */
	
	
	/**
	 * NodeType : CharacterNode
	 * InputType : 
	 * OutputType : 
	 */
	private void m7_1_16_1_3_1_1(MObject modelElement, int currentModelElementIndex, int totalModelElements, IterationContext iContext) throws TemplateNodeException {
		try{
			NodeInstance modelNode = new NodeInstance();
			modelNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			modelNode.setContext(activationContext);
			/* Parameters */
			modelNode.setParameter("text","$Content");
			modelNode.setParameter("characterStyle","None");
			IProductionBehavior behaviorInstance = (IProductionBehavior) modelNode.getNodeType().getNodeBehavior();
			behaviorInstance.beginProduction(modelNode, modelElement, currentModelElementIndex, totalModelElements, iContext);
			if(behaviorInstance.endProduction(modelNode, iContext)) activationContext.incrementProductionCount();
		}catch(TemplateNodeException e1){
			throw e1;
		}catch(Exception e){
			logger.error(e);
			// Each wrapper id repeats the method name's numeric suffix, here "7_1_16_1_3_1_1", so
			// a failure message names the exact node that raised it.
			throw new TemplateNodeException("7_1_16_1_3_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	} /* end: m7_1_16_1_3_1_1 */
	
}
