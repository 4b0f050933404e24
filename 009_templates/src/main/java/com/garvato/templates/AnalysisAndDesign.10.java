package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class AnalysisAndDesign implements ITemplate{
	//------------------------------------------------------------
	// Members Declaration Part
	//------------------------------------------------------------

	/**
	 * The activation context for this template.
	 */
	private ActivationContext activationContext;

	/**
	 * The logger for this template.
	 */
	private Logger logger;

	//------------------------------------------------------------
	// Sub Trees
	//------------------------------------------------------------

	private void m6_1_7_2(IElement selectedElement, int currentIndex, int lastIndex, IterationContext context) throws TemplateNodeException{
		// Every method here follows one pattern. It builds a NodeInstance, names its node type by
		// class-name string, and sets parameters keyed by string. It then casts the node's
		// behavior to a navigation or production interface. A typo in a type name or key is not
		// caught at compile time; it surfaces as an exception inside the try, reported under this
		// node's id.
		try {
			// Node 6_1_7_2
			// <NavigationNode [IModelElement]==Note "description"==>[INote]>:
			NodeInstance noteNavigationNode = new NodeInstance();
			noteNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			noteNavigationNode.setContext(activationContext);
			noteNavigationNode.setInputMetaclass(IModelElement.class);
			noteNavigationNode.setOutputMetaclass(INote.class);
			noteNavigationNode.setParameter("noteName", "description");
			noteNavigationNode.setParameter("sort", false);
			noteNavigationNode.setParameter("sequenceMode", true);
			INavigationBehavior noteNavigationNodeBehavior = (INavigationBehavior)noteNavigationNode.getNodeType().getNodeBehavior();
			AbstractList lInoteNavigationNode =
				noteNavigationNodeBehavior.navigate(noteNavigationNode, selectedElement, currentIndex, lastIndex, context);
			// filterNodoc changes the list in place before size() is read, so the loop index and
			// count reflect only the elements that remain. For example, if navigate returns three
			// notes and one is filtered out, the loop runs for indices 0 and 1 and passes 2 as
			// lastIndex.
			filterNodoc(lInoteNavigationNode);
			// The value passed on as lastIndex is the list size, not the index of the last
			// element. With two notes the second call receives currentIndex 1 and lastIndex 2.
			for (int indexInoteNavigationNode=0 ; indexInoteNavigationNode<lInoteNavigationNode.size() ; indexInoteNavigationNode++){
					IterationContext contextInoteNavigationNode = new IterationContext((IElement)lInoteNavigationNode.get(indexInoteNavigationNode));
					// The pushed context makes the current note the innermost element while its
					// paragraph is produced. It must be popped after each element, or the next
					// element would be nested under the previous one.
					context.addContext(contextInoteNavigationNode);
					// Node 6_1_7_2_1
					// <Paragraph Content[INote].content():
					this.m6_1_7_2_1((IElement)lInoteNavigationNode.get(indexInoteNavigationNode) /* INote */ ,indexInoteNavigationNode,lInoteNavigationNode.size(),context);
					context.removeContext();
			}
		} catch (TemplateNodeException exception) {
			// A TemplateNodeException is rethrown unchanged, so the id of the deepest failing node
			// survives. Re-wrapping it here would replace that id with "6_1_7_2".
			throw exception;
		} catch (Exception exception) {
			// Any other exception is logged at debug level only, then converted into a
			// TemplateNodeException that carries this node's id and the template name. Callers
			// therefore only ever see TemplateNodeException from this method.
			logger.debug(exception);
			throw new TemplateNodeException("6_1_7_2","AnalysisAndDesign",exception.getLocalizedMessage());
		}
	}

	/**
	 * Writes one "Normal" paragraph holding the content of the given note. It is called once per
	 * note found by m6_1_7_2.
	 */
	private void m6_1_7_2_1(IElement noteNavigationNode, int currentIndex, int lastIndex, IterationContext context) throws TemplateNodeException{
		try {
			// Node 6_1_7_2_1
			// <Paragraph Content[INote].content():
			NodeInstance paragraphNode = new NodeInstance();
			paragraphNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode.setContext(activationContext);
			paragraphNode.setParameter("text", "$Content");
			paragraphNode.setParameter("paragraphStyle", "Normal");
			paragraphNode.setParameter("characterStyle", "None");
			// With removeEmptyParagraph false, a note whose content is empty still produces a
			// paragraph.
			paragraphNode.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphNodeBehavior = (IProductionBehavior)paragraphNode.getNodeType().getNodeBehavior();
			paragraphNodeBehavior.beginProduction(paragraphNode,noteNavigationNode,currentIndex,lastIndex,context);
			// The production count is incremented only when endProduction reports true, so a node
			// that produced nothing is not counted.
			if (paragraphNodeBehavior.endProduction(paragraphNode,context)){
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception exception) {
			logger.debug(exception);
			throw new TemplateNodeException("6_1_7_2_1","AnalysisAndDesign",exception.getLocalizedMessage());
		}
	}

	/**
	 * Produces a table with a "Name" and a "Description" header and a caption built from the
	 * selected element's $Name. Rows come from the nested navigation over the interface's
	 * operations. The table's children must run between beginProduction and endProduction so their
	 * cells land inside this table.
	 */
	private void m6_1_9(IElement selectedElement, int currentIndex, int lastIndex, IterationContext context) throws TemplateNodeException{
		try {
			// Node 6_1_9
			// <Table with header>:
			NodeInstance tableWithCellsNode = new NodeInstance();
			tableWithCellsNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			tableWithCellsNode.setContext(activationContext);
			tableWithCellsNode.setParameter("headerTitle39", "");
			tableWithCellsNode.setParameter("headerTitle38", "");
			tableWithCellsNode.setParameter("headerTitle36", "");
			tableWithCellsNode.setParameter("headerTitle37", "");
			tableWithCellsNode.setParameter("headerTitle34", "");
			tableWithCellsNode.setParameter("headerTitle35", "");
			tableWithCellsNode.setParameter("headerTitle32", "");
			// Only headerTitle0 and headerTitle1 carry text; every other header title is set to an
			// empty string.
			tableWithCellsNode.setParameter("tableWithHeader", true);
			tableWithCellsNode.setParameter("headerTitle33", "");
			tableWithCellsNode.setParameter("headerTitle30", "");
			tableWithCellsNode.setParameter("headerTitle31", "");
			tableWithCellsNode.setParameter("headerAlignment", "CENTER");
			tableWithCellsNode.setParameter("tableStyle", "ListeclaireAccent1");
			tableWithCellsNode.setParameter("headerTitle28", "");
			tableWithCellsNode.setParameter("headerTitle27", "");
			tableWithCellsNode.setParameter("headerTitle29", "");
			tableWithCellsNode.setParameter("headerTitle23", "");
			tableWithCellsNode.setParameter("headerTitle24", "");
			tableWithCellsNode.setParameter("headerTitle25", "");
			tableWithCellsNode.setParameter("headerTitle26", "");
			tableWithCellsNode.setParameter("headerTitle20", "");
			// The header is horizontal and nbLines is 2, matching the two titled columns. Cells
			// are placed by their columnIndex, starting at 0 in m6_1_9_1_1.
			tableWithCellsNode.setParameter("horizontal", true);
			tableWithCellsNode.setParameter("headerTitle21", "");
			tableWithCellsNode.setParameter("headerTitle22", "");
			tableWithCellsNode.setParameter("headerTitle19", "");
			tableWithCellsNode.setParameter("headerTitle18", "");
			tableWithCellsNode.setParameter("headerTitle17", "");
			tableWithCellsNode.setParameter("headerTitle16", "");
			tableWithCellsNode.setParameter("headerTitle10", "");
			tableWithCellsNode.setParameter("headerTitle11", "");
			tableWithCellsNode.setParameter("headerTitle14", "");
			tableWithCellsNode.setParameter("headerTitle15", "");
			tableWithCellsNode.setParameter("headerTitle0", "Name");
			tableWithCellsNode.setParameter("headerTitle12", "");
			tableWithCellsNode.setParameter("headerTitle1", "Description");
			tableWithCellsNode.setParameter("headerTitle13", "");
			tableWithCellsNode.setParameter("headerTitle2", "");
			tableWithCellsNode.setParameter("headerTitle3", "");
			tableWithCellsNode.setParameter("headerTitle4", "");
			tableWithCellsNode.setParameter("headerTitle5", "");
			tableWithCellsNode.setParameter("headerTitle6", "");
			tableWithCellsNode.setParameter("headerTitle7", "");
			tableWithCellsNode.setParameter("headerTitle8", "");
			tableWithCellsNode.setParameter("headerTitle9", "");
			tableWithCellsNode.setParameter("headerTitle49", "");
			tableWithCellsNode.setParameter("nbLines", 2);
			tableWithCellsNode.setParameter("caption", "Operations of Interface \"$Name\"");
			tableWithCellsNode.setParameter("headerTitle40", "");
			tableWithCellsNode.setParameter("tableAlignment", "BOTH");
			tableWithCellsNode.setParameter("headerTitle42", "");
			tableWithCellsNode.setParameter("headerTitle41", "");
			tableWithCellsNode.setParameter("headerTitle44", "");
			tableWithCellsNode.setParameter("headerTitle43", "");
			tableWithCellsNode.setParameter("headerTitle46", "");
			tableWithCellsNode.setParameter("headerTitle45", "");
			tableWithCellsNode.setParameter("headerTitle48", "");
			tableWithCellsNode.setParameter("headerTitle47", "");
			IProductionBehavior tableWithCellsNodeBehavior = (IProductionBehavior)tableWithCellsNode.getNodeType().getNodeBehavior();
			tableWithCellsNodeBehavior.beginProduction(tableWithCellsNode,selectedElement,currentIndex,lastIndex,context);
				// Node 6_1_9_1
				// <NavigationNode [IInterface]==Part==>[IOperation]>:
				m6_1_9_1(selectedElement,currentIndex,lastIndex,context);
			if (tableWithCellsNodeBehavior.endProduction(tableWithCellsNode,context)){
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception exception) {
			logger.debug(exception);
			throw new TemplateNodeException("6_1_9","AnalysisAndDesign",exception.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from an interface through its "Part" relation to its operations, then fills the
	 * cells of one row per operation. Because sort is false, operations are processed in the order
	 * navigate returns them.
	 */
	private void m6_1_9_1(IElement selectedElement, int currentIndex, int lastIndex, IterationContext context) throws TemplateNodeException{
		try {
			// Node 6_1_9_1
			// <NavigationNode [SelectedElement]==Part==>[IInterface]==>[IOperation]:
			// <PostProcessing>
			NodeInstance partNode = new NodeInstance();
			partNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			partNode.setContext(activationContext);
			partNode.setInputMetaclass(IInterface.class);
			partNode.setOutputMetaclass(IOperation.class);
			partNode.setParameter("sort", false);
			partNode.setParameter("outputStereotype", "None");
			partNode.setParameter("relation", "Part");
			partNode.setParameter("sequenceMode", true);
			partNode.setParameter("inputStereotype", "None");
			INavigationBehavior partNodeBehavior = (INavigationBehavior)partNode.getNodeType().getNodeBehavior();
			AbstractList lIpartNode =
				partNodeBehavior.navigate(partNode, selectedElement, currentIndex, lastIndex, context);
			filterNodoc(lIpartNode);
			for (int indexIpartNode=0 ; indexIpartNode<lIpartNode.size() ; indexIpartNode++){
					IterationContext contextIpartNode = new IterationContext((IElement)lIpartNode.get(indexIpartNode));
					context.addContext(contextIpartNode);
					// The same element is read once and handed to both cell methods, so both cells
					// of a row describe the same operation.
					IElement multiIpartNode = (IElement)lIpartNode.get(indexIpartNode);
					// Nodes 6_1_9_1_1 and 6_1_9_1_2
					// <Table cells>:
					m6_1_9_1_1(multiIpartNode,indexIpartNode,lIpartNode.size(),context);
					m6_1_9_1_2(multiIpartNode,indexIpartNode,lIpartNode.size(),context);
					context.removeContext();
			}
		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception exception) {
			logger.debug(exception);
			throw new TemplateNodeException("6_1_9_1","AnalysisAndDesign",exception.getLocalizedMessage());
		}
	}

	/**
	 * Builds the column-0 cell for one operation as a signature. The return type name comes first,
	 * then a space and the operation name, then a space and "(", then the parameter list and the
	 * remaining pieces. For a return type Integer and operation add, the text starts "Integer add
	 * (".
	 */
	private void m6_1_9_1_1(IElement multiPartNode, int currentIndex, int lastIndex, IterationContext context) throws TemplateNodeException{
		try {
			// Node 6_1_9_1_1
			// <Table cell, column 0>:
			NodeInstance returnNode = new NodeInstance();
			returnNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			returnNode.setContext(activationContext);
			// insertionEnabled lets the character nodes called below write into this cell while it
			// is open.
			returnNode.setParameter("insertionEnabled", true);
			returnNode.setParameter("alignment", "LEFT");
			returnNode.setParameter("text", "");
			returnNode.setParameter("paragraphStyle", "Normal");
			returnNode.setParameter("characterStyle", "None");
			returnNode.setParameter("columnIndex", 0);
			IProductionBehavior returnNodeBehavior = (IProductionBehavior)returnNode.getNodeType().getNodeBehavior();
			// Every child call below receives the operation itself, not a parameter, together with
			// the row's index and count unchanged.
			returnNodeBehavior.beginProduction(returnNode,multiPartNode,currentIndex,lastIndex,context);
				// Node 6_1_9_1_1_1
				// <NavigationNode [multiPartNode]==Return==>[IOperation]==>[IParameter]:
				// <PostProcessing>
				m6_1_9_1_1_1(multiPartNode,currentIndex,lastIndex,context);
				m6_1_9_1_1_2(multiPartNode,currentIndex,lastIndex,context);
				m6_1_9_1_1_3(multiPartNode,currentIndex,lastIndex,context);
				m6_1_9_1_1_4(multiPartNode,currentIndex,lastIndex,context);
				m6_1_9_1_1_5(multiPartNode,currentIndex,lastIndex,context);
				m6_1_9_1_1_6(multiPartNode,currentIndex,lastIndex,context);
			if (returnNodeBehavior.endProduction(returnNode,context)){
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception exception) {
			logger.debug(exception);
			throw new TemplateNodeException("6_1_9_1_1","AnalysisAndDesign",exception.getLocalizedMessage());
		}
	}

	/**
	 * Navigates the "Return" relation from an operation to its return parameter and writes that
	 * parameter's type name. When filterNodoc removes all results, nothing is written.
	 */
	private void m6_1_9_1_1_1(IElement multiPartNode, int currentIndex, int lastIndex, IterationContext context) throws TemplateNodeException{
		try {
			// Node 6_1_9_1_1_1
			// <NavigationNode [multiPartNode]==Return==>[IOperation]==>[IParameter]:
			// <PostProcessing>
			NodeInstance returnNode = new NodeInstance();
			returnNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			returnNode.setContext(activationContext);
			returnNode.setInputMetaclass(IOperation.class);
			returnNode.setOutputMetaclass(IParameter.class);
			returnNode.setParameter("sort", false);
			returnNode.setParameter("outputStereotype", "None");
			returnNode.setParameter("relation", "Return");
			returnNode.setParameter("sequenceMode", true);
			returnNode.setParameter("inputStereotype", "None");
			INavigationBehavior returnNodeBehavior = (INavigationBehavior)returnNode.getNodeType().getNodeBehavior();
			AbstractList lIreturnNode =
				returnNodeBehavior.navigate(returnNode, multiPartNode, currentIndex, lastIndex, context);
			filterNodoc(lIreturnNode);
			for (int indexIreturnNode=0 ; indexIreturnNode<lIreturnNode.size() ; indexIreturnNode++){
					IterationContext contextIreturnNode = new IterationContext((IElement)lIreturnNode.get(indexIreturnNode));
					context.addContext(contextIreturnNode);
					// Node 6_1_9_1_1_1_1
					// <NavigationNode [IParameter]==Type==>[IGeneralClass]>:
					this.m6_1_9_1_1_1_1((IElement)lIreturnNode.get(indexIreturnNode) /* IParameter */ ,indexIreturnNode,lIreturnNode.size(),context);
					context.removeContext();
			}
		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception exception) {
			logger.debug(exception);
			throw new TemplateNodeException("6_1_9_1_1_1","AnalysisAndDesign",exception.getLocalizedMessage());
		}
	}

	/**
	 * Follows the "Type" relation from a parameter to its classifier. For each result it writes
	 * the type's $Name and then a single space, which separates the type from the operation name
	 * that follows in the cell.
	 */
	private void m6_1_9_1_1_1_1(IElement parameterPassingNode, int currentIndex, int lastIndex, IterationContext context) throws TemplateNodeException{
		try {
			// Node 6_1_9_1_1_1_1
			// <NavigationNode [IParameter]==Type==>[IGeneralClass]>:
			NodeInstance parameterPassingNodeNavigationNode = new NodeInstance();
			parameterPassingNodeNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			parameterPassingNodeNavigationNode.setContext(activationContext);
			parameterPassingNodeNavigationNode.setInputMetaclass(IParameter.class);
			parameterPassingNodeNavigationNode.setOutputMetaclass(IGeneralClass.class);
			parameterPassingNodeNavigationNode.setParameter("sort", false);
			parameterPassingNodeNavigationNode.setParameter("outputStereotype", "None");
			parameterPassingNodeNavigationNode.setParameter("relation", "Type");
			parameterPassingNodeNavigationNode.setParameter("sequenceMode", true);
			parameterPassingNodeNavigationNode.setParameter("inputStereotype", "None");
			INavigationBehavior parameterPassingNodeNavigationNodeBehavior = (INavigationBehavior)parameterPassingNodeNavigationNode.getNodeType().getNodeBehavior();
			AbstractList lIparameterPassingNodeNavigationNode =
				parameterPassingNodeNavigationNodeBehavior.navigate(parameterPassingNodeNavigationNode, parameterPassingNode, currentIndex, lastIndex, context);
			filterNodoc(lIparameterPassingNodeNavigationNode);
			for (int indexIparameterPassingNodeNavigationNode=0 ; indexIparameterPassingNodeNavigationNode<lIparameterPassingNodeNavigationNode.size() ; indexIparameterPassingNodeNavigationNode++){
					IterationContext contextIparameterPassingNodeNavigationNode = new IterationContext((IElement)lIparameterPassingNodeNavigationNode.get(indexIparameterPassingNodeNavigationNode));
					context.addContext(contextIparameterPassingNodeNavigationNode);
					IElement multiIparameterPassingNodeNavigationNode = (IElement)lIparameterPassingNodeNavigationNode.get(indexIparameterPassingNodeNavigationNode);
					// Nodes 6_1_9_1_1_1_1_1 and 6_1_9_1_1_1_1_2
					// <String $Name> and <String >:
					m6_1_9_1_1_1_1_1(multiIparameterPassingNodeNavigationNode,indexIparameterPassingNodeNavigationNode,lIparameterPassingNodeNavigationNode.size(),context);
					m6_1_9_1_1_1_1_2(multiIparameterPassingNodeNavigationNode,indexIparameterPassingNodeNavigationNode,lIparameterPassingNodeNavigationNode.size(),context);
					context.removeContext();
			}
		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception exception) {
			logger.debug(exception);
			throw new TemplateNodeException("6_1_9_1_1_1_1","AnalysisAndDesign",exception.getLocalizedMessage());
		}
	}

	/**
	 * Writes the $Name of the return type in the "Policepardfaut" character style. The context
	 * element is the classifier, not the operation.
	 */
	private void m6_1_9_1_1_1_1_1(IElement multiTypeNavigationNode, int currentIndex, int lastIndex, IterationContext context) throws TemplateNodeException{
		try {
			// Node 6_1_9_1_1_1_1_1
			// <String $Name>:
			NodeInstance typeNavigationNodeString = new NodeInstance();
			typeNavigationNodeString.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			typeNavigationNodeString.setContext(activationContext);
			typeNavigationNodeString.setParameter("text", "$Name");
			typeNavigationNodeString.setParameter("characterStyle", "Policepardfaut");
			IProductionBehavior typeNavigationNodeStringBehavior = (IProductionBehavior)typeNavigationNodeString.getNodeType().getNodeBehavior();
			typeNavigationNodeStringBehavior.beginProduction(typeNavigationNodeString,multiTypeNavigationNode,currentIndex,lastIndex,context);
			if (typeNavigationNodeStringBehavior.endProduction(typeNavigationNodeString,context)){
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception exception) {
			logger.debug(exception);
			throw new TemplateNodeException("6_1_9_1_1_1_1_1","AnalysisAndDesign",exception.getLocalizedMessage());
		}
	}

	/**
	 * Writes the single space after the return type name. It is produced once per classifier
	 * found, so two types would give two names, each followed by a space.
	 */
	private void m6_1_9_1_1_1_1_2(IElement multiTypeNavigationNode, int currentIndex, int lastIndex, IterationContext context) throws TemplateNodeException{
		try {
			// Node 6_1_9_1_1_1_1_2
			// <String >:
			NodeInstance typeNavigationNodeString = new NodeInstance();
			typeNavigationNodeString.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			typeNavigationNodeString.setContext(activationContext);
			typeNavigationNodeString.setParameter("text", " ");
			typeNavigationNodeString.setParameter("characterStyle", "None");
			IProductionBehavior typeNavigationNodeStringBehavior = (IProductionBehavior)typeNavigationNodeString.getNodeType().getNodeBehavior();
			typeNavigationNodeStringBehavior.beginProduction(typeNavigationNodeString,multiTypeNavigationNode,currentIndex,lastIndex,context);
			if (typeNavigationNodeStringBehavior.endProduction(typeNavigationNodeString,context)){
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception exception) {
			logger.debug(exception);
			throw new TemplateNodeException("6_1_9_1_1_1_1_2","AnalysisAndDesign",exception.getLocalizedMessage());
		}
	}

	/**
	 * Writes the operation's own $Name in the cell, directly after the return type text.
	 */
	private void m6_1_9_1_1_2(IElement multiPartNode, int currentIndex, int lastIndex, IterationContext context) throws TemplateNodeException{
		try {
			// Node 6_1_9_1_1_2
			// <String $Name>:
			NodeInstance returnNodeString = new NodeInstance();
			returnNodeString.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			returnNodeString.setContext(activationContext);
			returnNodeString.setParameter("text", "$Name");
			returnNodeString.setParameter("characterStyle", "None");
			IProductionBehavior returnNodeStringBehavior = (IProductionBehavior)returnNodeString.getNodeType().getNodeBehavior();
			returnNodeStringBehavior.beginProduction(returnNodeString,multiPartNode,currentIndex,lastIndex,context);
			if (returnNodeStringBehavior.endProduction(returnNodeString,context)){
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception exception) {
			logger.debug(exception);
			throw new TemplateNodeException("6_1_9_1_1_2","AnalysisAndDesign",exception.getLocalizedMessage());
		}
	}

	/**
	 * Writes the space between the operation name and the opening parenthesis, giving "add ("
	 * rather than "add(".
	 */
	private void m6_1_9_1_1_3(IElement multiPartNode, int currentIndex, int lastIndex, IterationContext context) throws TemplateNodeException{
		try {
			// Node 6_1_9_1_1_3
			// <String >:
			NodeInstance returnNodeString = new NodeInstance();
			returnNodeString.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			returnNodeString.setContext(activationContext);
			returnNodeString.setParameter("text", " ");
			returnNodeString.setParameter("characterStyle", "None");
			IProductionBehavior returnNodeStringBehavior = (IProductionBehavior)returnNodeString.getNodeType().getNodeBehavior();
			returnNodeStringBehavior.beginProduction(returnNodeString,multiPartNode,currentIndex,lastIndex,context);
			if (returnNodeStringBehavior.endProduction(returnNodeString,context)){
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception exception) {
			logger.debug(exception);
			throw new TemplateNodeException("6_1_9_1_1_3","AnalysisAndDesign",exception.getLocalizedMessage());
		}
	}

	/**
	 * Writes the opening parenthesis. It is produced even when the operation has no parameters.
	 */
	private void m6_1_9_1_1_4(IElement multiPartNode, int currentIndex, int lastIndex, IterationContext context) throws TemplateNodeException{
		try {
			// Node 6_1_9_1_1_4
			// <String (>:
			NodeInstance returnNodeString = new NodeInstance();
			returnNodeString.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			returnNodeString.setContext(activationContext);
			returnNodeString.setParameter("text", "(");
			returnNodeString.setParameter("characterStyle", "None");
			IProductionBehavior returnNodeStringBehavior = (IProductionBehavior)returnNodeString.getNodeType().getNodeBehavior();
			returnNodeStringBehavior.beginProduction(returnNodeString,multiPartNode,currentIndex,lastIndex,context);
			if (returnNodeStringBehavior.endProduction(returnNodeString,context)){
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception exception) {
			logger.debug(exception);
			throw new TemplateNodeException("6_1_9_1_1_4","AnalysisAndDesign",exception.getLocalizedMessage());
		}
	}

	/**
	 * Navigates the "IO" relation from an operation to its parameters. Each parameter becomes one
	 * entry of a comma-separated list in the signature cell, in navigation order.
	 */
	private void m6_1_9_1_1_5(IElement multiPartNode, int currentIndex, int lastIndex, IterationContext context) throws TemplateNodeException{
		try {
			// Node 6_1_9_1_1_5
			// <NavigationNode [IOperation]==IO==>[IParameter]>:
			// <PostProcessing>
			NodeInstance returnNodeParameter = new NodeInstance();
			returnNodeParameter.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			returnNodeParameter.setContext(activationContext);
			returnNodeParameter.setInputMetaclass(IOperation.class);
			returnNodeParameter.setOutputMetaclass(IParameter.class);
			returnNodeParameter.setParameter("sort", false);
			returnNodeParameter.setParameter("outputStereotype", "None");
			returnNodeParameter.setParameter("relation", "IO");
			returnNodeParameter.setParameter("sequenceMode", true);
			returnNodeParameter.setParameter("inputStereotype", "None");
			INavigationBehavior returnNodeParameterBehavior = (INavigationBehavior)returnNodeParameter.getNodeType().getNodeBehavior();
			AbstractList lIreturnNodeParameter =
				returnNodeParameterBehavior.navigate(returnNodeParameter, multiPartNode, currentIndex, lastIndex, context);
			filterNodoc(lIreturnNodeParameter);
			for (int indexIreturnNodeParameter=0 ; indexIreturnNodeParameter<lIreturnNodeParameter.size() ; indexIreturnNodeParameter++){
					IterationContext contextIreturnNodeParameter = new IterationContext((IElement)lIreturnNodeParameter.get(indexIreturnNodeParameter));
					context.addContext(contextIreturnNodeParameter);
					// Node 6_1_9_1_1_5_1
					// <Paragraph Comma Separated List $ParameterPassing  $Name >:
					// <PostProcessing>
					this.m6_1_9_1_1_5_1((IElement)lIreturnNodeParameter.get(indexIreturnNodeParameter) /* IParameter */ ,indexIreturnNodeParameter,lIreturnNodeParameter.size(),context);
					context.removeContext();
			}
		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception exception) {
			logger.debug(exception);
			throw new TemplateNodeException("6_1_9_1_1_5","AnalysisAndDesign",exception.getLocalizedMessage());
		}
	}

	/**
	 * Opens one comma-separated-list entry for a parameter. Its parts are the passing mode, then
	 * the name, then the node called last. The start and end separators are empty and the
	 * separator is ",".
	 */
	private void m6_1_9_1_1_5_1(IElement returnNodeParameter, int currentIndex, int lastIndex, IterationContext context) throws TemplateNodeException{
		try {
			// Node 6_1_9_1_1_5_1
			// <Paragraph Comma Separated List $ParameterPassing  $Name >:
			// <PostProcessing>
			NodeInstance returnNodeParameterParagraph = new NodeInstance();
			returnNodeParameterParagraph.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			returnNodeParameterParagraph.setContext(activationContext);
			returnNodeParameterParagraph.setParameter("text", "");
			returnNodeParameterParagraph.setParameter("startSeparator", "");
			returnNodeParameterParagraph.setParameter("characterStyle", "Policepardfaut");
			returnNodeParameterParagraph.setParameter("separator", ",");
			returnNodeParameterParagraph.setParameter("endSeparator", "");
			IProductionBehavior returnNodeParameterParagraphBehavior = (IProductionBehavior)returnNodeParameterParagraph.getNodeType().getNodeBehavior();
			returnNodeParameterParagraphBehavior.beginProduction(returnNodeParameterParagraph,returnNodeParameter,currentIndex,lastIndex,context);
				// Node 6_1_9_1_1_5_1_1
				// <String $ParameterPassing >:
				m6_1_9_1_1_5_1_1(returnNodeParameter,currentIndex,lastIndex,context);
				// Node 6_1_9_1_1_5_1_2
				// <String $Name >:
				m6_1_9_1_1_5_1_2(returnNodeParameter,currentIndex,lastIndex,context);
				// Node 6_1_9_1_1_5_1_3
				m6_1_9_1_1_5_1_3(returnNodeParameter,currentIndex,lastIndex,context);
			if (returnNodeParameterParagraphBehavior.endProduction(returnNodeParameterParagraph,context)){
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception exception) {
			logger.debug(exception);
			throw new TemplateNodeException("6_1_9_1_1_5_1","AnalysisAndDesign",exception.getLocalizedMessage());
		}
	}

	private void m6_1_9_1_1_5_1_1(IElement multiReturnNodeParameter, int currentIndex, int lastIndex, IterationContext context) throws TemplateNodeException{
		try {
			// Node 6_1_9_1_1_5_1_1
			// <String $ParameterPassing >:
			NodeInstance returnNodeParameterStringParameterPassing = new NodeInstance();
			returnNodeParameterStringParameterPassing.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			returnNodeParameterStringParameterPassing.setContext(activationContext);
			// The trailing space in "$ParameterPassing " separates the passing mode from the
			// parameter name in the "Emphaseple" style.
			returnNodeParameterStringParameterPassing.setParameter("text", "$ParameterPassing ");
			returnNodeParameterStringParameterPassing.setParameter("characterStyle", "Emphaseple");
			IProductionBehavior returnNodeParameterStringParameterPassingBehavior = (IProductionBehavior)returnNodeParameterStringParameterPassing.getNodeType().getNodeBehavior();
			returnNodeParameterStringParameterPassingBehavior.beginProduction(returnNodeParameterStringParameterPassing,multiReturnNodeParameter,currentIndex,lastIndex,context);
			if (returnNodeParameterStringParameterPassingBehavior.endProduction(returnNodeParameterStringParameterPassing,context)){
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception exception) {
			logger.debug(exception);
			throw new TemplateNodeException("6_1_9_1_1_5_1_1","AnalysisAndDesign",exception.getLocalizedMessage());
		}
	}

	private void m6_1_9_1_1_5_1_2(IElement multiReturnNodeParameter, int currentIndex, int lastIndex, IterationContext context) throws TemplateNodeException{
		try {
			// Node 6_1_9_1_1_5_1_2
			// <String $Name >:
			NodeInstance returnNodeParameterStringName = new NodeInstance();
			returnNodeParameterStringName.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			returnNodeParameterStringName.setContext(activationContext);
			// The trailing space in "$Name " is part of the entry text, so it appears before
			// whatever follows each parameter.
			returnNodeParameterStringName.setParameter("text", "$Name ");
			returnNodeParameterStringName.setParameter("characterStyle", "Policepardfaut");
			IProductionBehavior returnNodeParameterStringNameBehavior = (IProductionBehavior)returnNodeParameterStringName.getNodeType().getNodeBehavior();
			returnNodeParameterStringNameBehavior.beginProduction(returnNodeParameterStringName,multiReturnNodeParameter,currentIndex,lastIndex,context);
			if (returnNodeParameterStringNameBehavior.endProduction(returnNodeParameterStringName,context)){
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception exception) {
			logger.debug(exception);
			throw new TemplateNodeException("6_1_9_1_1_5_1_2","AnalysisAndDesign",exception.getLocalizedMessage());
		}
	}

}
