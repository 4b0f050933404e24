package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each method builds one template node and produces it for the given source element; a method's
 * suffix names its node, and children carry the parent's suffix plus one more digit.
 */
public class AnalysisAndDesign implements ITemplate {
	private Logger logger;
	private ActivationContext activationContext;

	/**
	 * Emits the "$ParameterPassing " text with the "Emphaseple" style as the first item of a
	 * parameter's comma-separated entry, before the name and type items.
	 */
	private void m8_1_8_1_1_5_1_1 (IElement source, int index, int nbContext, IterationContext context) throws TemplateNodeException {
		try {
			//Create node CharacterType.
			NodeInstance characterNode = new NodeInstance();
			characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode.setContext(activationContext);	
			
			//Initialize node parameters.
			characterNode.setParameter("text", "$ParameterPassing ");
			characterNode.setParameter("characterStyle", "Emphaseple");
			
			// The cast assumes the character node type supplies a production behavior; any other
			// kind of behavior fails here and is rethrown below as a TemplateNodeException for
			// this node.
			IProductionBehavior nodeBehavior = (IProductionBehavior)characterNode.getNodeType().getNodeBehavior();			
			nodeBehavior.beginProduction(characterNode, source, index, nbContext, context);
			// The production count grows only when endProduction returns true, so a node that
			// produced nothing is not counted.
			if(nodeBehavior.endProduction(characterNode, context)) 
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_8_1_1_5_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes one parameter as a comma-separated list item; the three children run between
	 * beginProduction and endProduction so their output lands inside this list.
	 */
	private void m8_1_8_1_1_5_1(IElement source, int index, int nbContext, IterationContext context) throws TemplateNodeException {
		try {
			//Create node CommaSeparatedListType.
			NodeInstance commaSeparatedListNode = new NodeInstance();
			commaSeparatedListNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			commaSeparatedListNode.setContext(activationContext);	
			
			//Initialize node parameters.
			commaSeparatedListNode.setParameter("text", "");
			commaSeparatedListNode.setParameter("startSeparator", "");
			commaSeparatedListNode.setParameter("characterStyle", "Policepardfaut");
			commaSeparatedListNode.setParameter("separator", ",");
			commaSeparatedListNode.setParameter("endSeparator", "");
			
			IProductionBehavior nodeBehavior = (IProductionBehavior)commaSeparatedListNode.getNodeType().getNodeBehavior();			
			nodeBehavior.beginProduction(commaSeparatedListNode, source, index, nbContext, context);
			// Order of the children fixes the output: passing mode first, then the two other parts
			// of the entry.
			m8_1_8_1_1_5_1_1(source, index, nbContext, context);
			m8_1_8_1_1_5_1_2(source, index, nbContext, context);
			m8_1_8_1_1_5_1_3(source, index, nbContext, context);
			if(nodeBehavior.endProduction(commaSeparatedListNode, context)) 
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_8_1_1_5_1", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Emits a single space, separating the operation name written by m8_1_8_1_1_2 from the opening
	 * parenthesis.
	 */
	private void m8_1_8_1_1_3 (IElement source, int index, int nbContext, IterationContext context) throws TemplateNodeException {
		try {
			//Create node CharacterType.
			NodeInstance characterNode = new NodeInstance();
			characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode.setContext(activationContext);	
			
			//Initialize node parameters.
			characterNode.setParameter("text", " ");
			characterNode.setParameter("characterStyle", "None");
			
			IProductionBehavior nodeBehavior = (IProductionBehavior)characterNode.getNodeType().getNodeBehavior();			
			nodeBehavior.beginProduction(characterNode, source, index, nbContext, context);
			if(nodeBehavior.endProduction(characterNode, context)) 
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_8_1_1_3", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Emits the opening parenthesis that starts the parameter list of an operation.
	 */
	private void m8_1_8_1_1_4 (IElement source, int index, int nbContext, IterationContext context) throws TemplateNodeException {
		try {
			//Create node CharacterType.
			NodeInstance characterNode = new NodeInstance();
			characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode.setContext(activationContext);	
			
			//Initialize node parameters.
			characterNode.setParameter("text", "(");
			characterNode.setParameter("characterStyle", "None");
			
			IProductionBehavior nodeBehavior = (IProductionBehavior)characterNode.getNodeType().getNodeBehavior();			
			nodeBehavior.beginProduction(characterNode, source, index, nbContext, context);
			if(nodeBehavior.endProduction(characterNode, context)) 
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_8_1_1_4", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Emits the operation name; "$Name" is taken from the current source element, here an
	 * operation.
	 */
	private void m8_1_8_1_1_2 (IElement source, int index, int nbContext, IterationContext context) throws TemplateNodeException {
		try {
			//Create node CharacterType.
			NodeInstance characterNode = new NodeInstance();
			characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode.setContext(activationContext);	
			
			//Initialize node parameters.
			characterNode.setParameter("text", "$Name");
			characterNode.setParameter("characterStyle", "None");
			
			IProductionBehavior nodeBehavior = (IProductionBehavior)characterNode.getNodeType().getNodeBehavior();			
			nodeBehavior.beginProduction(characterNode, source, index, nbContext, context);
			if(nodeBehavior.endProduction(characterNode, context)) 
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_8_1_1_2", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Walks the "Part" relation from a data type to its operations and writes one table row per
	 * operation; it runs inside the table opened by m8_1_8.
	 */
	private void m8_1_8_1 (IElement source, int index, int nbContext, IterationContext context) throws TemplateNodeException {
		try {
			//Create node SmartNavigationType.
			NodeInstance smartNavigationNode = new NodeInstance();
			smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode.setContext(activationContext);	
			smartNavigationNode.setInputMetaclass(IDataType.class);
			smartNavigationNode.setOutputMetaclass(IOperation.class);
			
			//Initialize node parameters.
			smartNavigationNode.setParameter("sort", false);
			smartNavigationNode.setParameter("outputStereotype", "None");
			smartNavigationNode.setParameter("relation", "Part");
			smartNavigationNode.setParameter("sequenceMode", true);
			smartNavigationNode.setParameter("inputStereotype", "None");
			
			//Execute Smart Navigation node.
			INavigationBehavior smartNavigationBehavior = (INavigationBehavior)smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = smartNavigationBehavior.navigate(smartNavigationNode, source, index, nbContext, context);
			// Elements left out of the documentation are removed from the list before the loop, so
			// index and nbContext count only the elements that are written.
			filterNodoc(elements);
			
			// An empty list writes no rows, leaving the table with only its header.
			for(int i=0; i<elements.size(); i++) {
				//Add one level of context.
				context.addContext(new IterationContext(elements.get(i)));
				
				IElement currentElement = elements.get(i);
				// The name-and-signature cell comes first and the description cell second,
				// matching header columns 0 "Name" and 1 "Description".
				m8_1_8_1_1(currentElement, i, elements.size(), context);
				m8_1_8_1_2(currentElement, i, elements.size(), context);				
				
				//Remove one level of context.
				context.removeContext();				
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_8_1", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Emits a trailing space after the return type name.
	 */
	private void m8_1_8_1_1_1_1_2 (IElement source, int index, int nbContext, IterationContext context) throws TemplateNodeException {
		try {
			//Create node CharacterType.
			NodeInstance characterNode = new NodeInstance();
			characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode.setContext(activationContext);	
			
			//Initialize node parameters.
			characterNode.setParameter("text", " ");
			characterNode.setParameter("characterStyle", "None");
			
			IProductionBehavior nodeBehavior = (IProductionBehavior)characterNode.getNodeType().getNodeBehavior();			
			nodeBehavior.beginProduction(characterNode, source, index, nbContext, context);
			if(nodeBehavior.endProduction(characterNode, context)) 
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_8_1_1_1_1_2", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Emits the name of the return type in the "Policepardfaut" style.
	 */
	private void m8_1_8_1_1_1_1_1 (IElement source, int index, int nbContext, IterationContext context) throws TemplateNodeException {
		try {
			//Create node CharacterType.
			NodeInstance characterNode = new NodeInstance();
			characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode.setContext(activationContext);	
			
			//Initialize node parameters.
			characterNode.setParameter("text", "$Name");
			characterNode.setParameter("characterStyle", "Policepardfaut");
			
			IProductionBehavior nodeBehavior = (IProductionBehavior)characterNode.getNodeType().getNodeBehavior();			
			nodeBehavior.beginProduction(characterNode, source, index, nbContext, context);
			if(nodeBehavior.endProduction(characterNode, context)) 
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_8_1_1_1_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Follows the "Type" relation from the return parameter to its class; no output is written if
	 * the parameter has no type.
	 */
	private void m8_1_8_1_1_1_1 (IElement source, int index, int nbContext, IterationContext context) throws TemplateNodeException {
		try {
			//Create node SmartNavigationType.
			NodeInstance smartNavigationNode = new NodeInstance();
			smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode.setContext(activationContext);	
			// The input and output metaclasses declare the kinds of element this navigation reads
			// and returns.
			smartNavigationNode.setInputMetaclass(IParameter.class);
			smartNavigationNode.setOutputMetaclass(IGeneralClass.class);
			
			//Initialize node parameters.
			smartNavigationNode.setParameter("sort", false);
			smartNavigationNode.setParameter("outputStereotype", "None");
			smartNavigationNode.setParameter("relation", "Type");
			smartNavigationNode.setParameter("sequenceMode", true);
			smartNavigationNode.setParameter("inputStereotype", "None");
			
			//Execute Smart Navigation node.
			INavigationBehavior smartNavigationBehavior = (INavigationBehavior)smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = smartNavigationBehavior.navigate(smartNavigationNode, source, index, nbContext, context);
			filterNodoc(elements);
			
			for(int i=0; i<elements.size(); i++) {
				//Add one level of context.
				context.addContext(new IterationContext(elements.get(i)));
				
				IElement currentElement = elements.get(i);
				m8_1_8_1_1_1_1_1(currentElement, i, elements.size(), context);
				m8_1_8_1_1_1_1_2(currentElement, i, elements.size(), context);				
				
				//Remove one level of context.
				context.removeContext();				
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_8_1_1_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Follows the "Return" relation from the operation to its return parameter, so the return type
	 * is written before the operation name; an operation with no return parameter writes nothing
	 * here.
	 */
	private void m8_1_8_1_1_1 (IElement source, int index, int nbContext, IterationContext context) throws TemplateNodeException {
		try {
			//Create node SmartNavigationType.
			NodeInstance smartNavigationNode = new NodeInstance();
			smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode.setContext(activationContext);	
			smartNavigationNode.setInputMetaclass(IOperation.class);
			smartNavigationNode.setOutputMetaclass(IParameter.class);
			
			//Initialize node parameters.
			smartNavigationNode.setParameter("sort", false);
			smartNavigationNode.setParameter("outputStereotype", "None");
			smartNavigationNode.setParameter("relation", "Return");
			smartNavigationNode.setParameter("sequenceMode", true);
			smartNavigationNode.setParameter("inputStereotype", "None");
			
			//Execute Smart Navigation node.
			INavigationBehavior smartNavigationBehavior = (INavigationBehavior)smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = smartNavigationBehavior.navigate(smartNavigationNode, source, index, nbContext, context);
			filterNodoc(elements);
			
			for(int i=0; i<elements.size(); i++) {
				//Add one level of context.
				context.addContext(new IterationContext(elements.get(i)));
				
				IElement currentElement = elements.get(i);
				m8_1_8_1_1_1_1(currentElement, i, elements.size(), context);
				
				//Remove one level of context.
				context.removeContext();				
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_8_1_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Follows the "IO" relation from the operation to its in/out parameters and writes each one as
	 * a comma-separated list item.
	 */
	private void m8_1_8_1_1_5 (IElement source, int index, int nbContext, IterationContext context) throws TemplateNodeException {
		try {
			//Create node SmartNavigationType.
			NodeInstance smartNavigationNode = new NodeInstance();
			smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode.setContext(activationContext);	
			smartNavigationNode.setInputMetaclass(IOperation.class);
			smartNavigationNode.setOutputMetaclass(IParameter.class);
			
			//Initialize node parameters.
			smartNavigationNode.setParameter("sort", false);
			smartNavigationNode.setParameter("outputStereotype", "None");
			smartNavigationNode.setParameter("relation", "IO");
			smartNavigationNode.setParameter("sequenceMode", true);
			smartNavigationNode.setParameter("inputStereotype", "None");
			
			//Execute Smart Navigation node.
			INavigationBehavior smartNavigationBehavior = (INavigationBehavior)smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = smartNavigationBehavior.navigate(smartNavigationNode, source, index, nbContext, context);
			filterNodoc(elements);
			
			for(int i=0; i<elements.size(); i++) {
				//Add one level of context.
				context.addContext(new IterationContext(elements.get(i)));
				
				IElement currentElement = elements.get(i);
				// index i and elements.size() are passed on so the list node can tell first and
				// last items apart when placing separators; for 3 parameters the sizes passed are
				// 3 and the indexes run 0, 1, 2.
				m8_1_8_1_1_5_1(currentElement, i, elements.size(), context);
				
				//Remove one level of context.
				context.removeContext();				
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_8_1_1_5", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Builds the first cell of a row: return type, name, space, "(", parameters and m8_1_8_1_1_6,
	 * in that order.
	 */
	private void m8_1_8_1_1 (IElement source, int index, int nbContext, IterationContext context) throws TemplateNodeException {
		try {
			//Create node TableCellType.
			NodeInstance tableCellNode = new NodeInstance();
			tableCellNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			tableCellNode.setContext(activationContext);	
			
			//Initialize node parameters.
			tableCellNode.setParameter("insertionEnabled", true);
			tableCellNode.setParameter("alignment", "LEFT");
			tableCellNode.setParameter("text", "");
			tableCellNode.setParameter("paragraphStyle", "Normal");
			tableCellNode.setParameter("characterStyle", "None");
			// columnIndex 0 puts this cell under the "Name" header.
			tableCellNode.setParameter("columnIndex", 0);
			
			IProductionBehavior nodeBehavior = (IProductionBehavior)tableCellNode.getNodeType().getNodeBehavior();			
			nodeBehavior.beginProduction(tableCellNode, source, index, nbContext, context);
			// These children write into the cell in call order; reordering them reorders the text
			// of the signature.
			m8_1_8_1_1_1(source, index, nbContext, context);
			m8_1_8_1_1_2(source, index, nbContext, context);
			m8_1_8_1_1_3(source, index, nbContext, context);
			m8_1_8_1_1_4(source, index, nbContext, context);
			m8_1_8_1_1_5(source, index, nbContext, context);
			m8_1_8_1_1_6(source, index, nbContext, context);
			if(nodeBehavior.endProduction(tableCellNode, context)) 
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_8_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Inserts the diagram for the source element, using its name as caption.
	 */
	private void m8_1_6_1 (IElement source, int index, int nbContext, IterationContext context) throws TemplateNodeException {
		try {
			//Create node DiagramNode.DiagramType.
			NodeInstance diagramNode = new NodeInstance();
			diagramNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			diagramNode.setContext(activationContext);	
			
			//Initialize node parameters.
			diagramNode.setParameter("paragraphStyle", "Normal");
			diagramNode.setParameter("caption", "$Name");
			
			IProductionBehavior nodeBehavior = (IProductionBehavior)diagramNode.getNodeType().getNodeBehavior();			
			nodeBehavior.beginProduction(diagramNode, source, index, nbContext, context);
			if(nodeBehavior.endProduction(diagramNode, context)) 
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_6_1", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the text of one note as a paragraph; removeEmptyParagraph is false, so an empty note
	 * still gives an empty paragraph.
	 */
	private void m8_1_6_2_1 (IElement source, int index, int nbContext, IterationContext context) throws TemplateNodeException {
		try {
			//Create node ParagraphType.
			NodeInstance paragraphNode = new NodeInstance();
			paragraphNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode.setContext(activationContext);	
			
			//Initialize node parameters.
			paragraphNode.setParameter("text", "$Content");
			paragraphNode.setParameter("paragraphStyle", "Normal");
			paragraphNode.setParameter("characterStyle", "None");
			paragraphNode.setParameter("removeEmptyParagraph", false);
			
			IProductionBehavior nodeBehavior = (IProductionBehavior)paragraphNode.getNodeType().getNodeBehavior();			
			nodeBehavior.beginProduction(paragraphNode, source, index, nbContext, context);
			if(nodeBehavior.endProduction(paragraphNode, context)) 
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_6_2_1", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Finds the notes named "description" on a model element and writes each one as a paragraph.
	 */
	private void m8_1_6_2 (IElement source, int index, int nbContext, IterationContext context) throws TemplateNodeException {
		try {
			//Create node NoteNavigationType.
			NodeInstance noteNavigationNode = new NodeInstance();
			// The navigation takes IModelElement as input, so source must be a model element for
			// notes to be found.
			noteNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			noteNavigationNode.setContext(activationContext);	
			noteNavigationNode.setInputMetaclass(IModelElement.class);
			noteNavigationNode.setOutputMetaclass(INote.class);
			
			//Initialize node parameters.
			noteNavigationNode.setParameter("noteName", "description");
			noteNavigationNode.setParameter("sort", false);
			noteNavigationNode.setParameter("sequenceMode", true);
			
			//Execute NoteNavigation node.
			INavigationBehavior smartNavigationBehavior = (INavigationBehavior)noteNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = smartNavigationBehavior.navigate(noteNavigationNode, source, index, nbContext, context);
			// Notes are filtered like other navigated elements, so those left out of the
			// documentation write nothing.
			filterNodoc(elements);
			
			for(int i=0; i<elements.size(); i++) {
				//Add one level of context.
				context.addContext(new IterationContext(elements.get(i)));
				
				IElement currentElement = elements.get(i);
				m8_1_6_2_1(currentElement, i, elements.size(), context);
				
				//Remove one level of context.
				context.removeContext();				
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_6_2", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Opens the table listing the operations of a data type; rows come from m8_1_8_1 between
	 * beginProduction and endProduction.
	 */
	private void m8_1_8 (IElement source, int index, int nbContext, IterationContext context) throws TemplateNodeException {
		try {
			//Create node TableType.
			NodeInstance tableNode = new NodeInstance();
			tableNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			tableNode.setContext(activationContext);	
			
			//Initialize node parameters.
			tableNode.setParameter("headerTitle39", "");
			tableNode.setParameter("headerTitle38", "");
			tableNode.setParameter("headerTitle36", "");
			tableNode.setParameter("headerTitle37", "");
			tableNode.setParameter("headerTitle34", "");
			tableNode.setParameter("headerTitle35", "");
			tableNode.setParameter("headerTitle32", "");
			tableNode.setParameter("tableWithHeader", true);
			tableNode.setParameter("headerTitle33", "");
			tableNode.setParameter("headerTitle30", "");
			tableNode.setParameter("headerTitle31", "");
			tableNode.setParameter("headerAlignment", "CENTER");
			tableNode.setParameter("tableStyle", "ListeclaireAccent1");
			tableNode.setParameter("headerTitle28", "");
			tableNode.setParameter("headerTitle27", "");
			tableNode.setParameter("headerTitle29", "");
			tableNode.setParameter("headerTitle23", "");
			tableNode.setParameter("headerTitle24", "");
			tableNode.setParameter("headerTitle25", "");
			tableNode.setParameter("headerTitle26", "");
			tableNode.setParameter("headerTitle20", "");
			// horizontal is true together with tableWithHeader, so the header titles are laid out
			// as one header row.
			tableNode.setParameter("horizontal", true);
			tableNode.setParameter("headerTitle21", "");
			tableNode.setParameter("headerTitle22", "");
			tableNode.setParameter("headerTitle19", "");
			tableNode.setParameter("headerTitle18", "");
			tableNode.setParameter("headerTitle17", "");
			tableNode.setParameter("headerTitle16", "");
			tableNode.setParameter("headerTitle10", "");
			tableNode.setParameter("headerTitle11", "");
			tableNode.setParameter("headerTitle14", "");
			tableNode.setParameter("headerTitle15", "");
			tableNode.setParameter("headerTitle0", "Name");
			tableNode.setParameter("headerTitle12", "");
			tableNode.setParameter("headerTitle1", "Description");
			tableNode.setParameter("headerTitle13", "");
			tableNode.setParameter("headerTitle2", "");
			tableNode.setParameter("headerTitle3", "");
			tableNode.setParameter("headerTitle4", "");
			tableNode.setParameter("headerTitle5", "");
			tableNode.setParameter("headerTitle6", "");
			tableNode.setParameter("headerTitle7", "");
			tableNode.setParameter("headerTitle8", "");
			tableNode.setParameter("headerTitle9", "");
			tableNode.setParameter("headerTitle49", "");
			// nbLines 2 matches the two cells each row writes, name-and-signature then
			// description.
			tableNode.setParameter("nbLines", 2);
			// "$Name" in the caption is taken from the source element, so the caption names the
			// data type.
			tableNode.setParameter("caption", "Operations of DataType \"$Name\"");
			tableNode.setParameter("headerTitle40", "");
			tableNode.setParameter("tableAlignment", "BOTH");
			tableNode.setParameter("headerTitle42", "");
			tableNode.setParameter("headerTitle41", "");
			tableNode.setParameter("headerTitle44", "");
			tableNode.setParameter("headerTitle43", "");
			tableNode.setParameter("headerTitle46", "");
			tableNode.setParameter("headerTitle45", "");
			tableNode.setParameter("headerTitle48", "");
			tableNode.setParameter("headerTitle47", "");
			
			IProductionBehavior nodeBehavior = (IProductionBehavior)tableNode.getNodeType().getNodeBehavior();			
			nodeBehavior.beginProduction(tableNode, source, index, nbContext, context);
			// Rows are written between beginProduction and endProduction so they belong to this
			// table.
			m8_1_8_1(source, index, nbContext, context);
			if(nodeBehavior.endProduction(tableNode, context)) 
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_8", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}
}
