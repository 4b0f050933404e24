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
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.modelio.api.model.uml.statik.IEnumerationLiteral;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Generated document template: each method builds one NodeInstance, sets its parameters, and
 * either produces output (production nodes) or navigates to related elements and recurses into
 * child methods for each result. Method names follow the node numbering used in their exception
 * ids.
 */
public class ClassReference implements ITemplate {	
	private ActivationContext activationContext;
	private Logger logger;
	
	/**
	 * Paragraph
	 *
	 */
	private void m3_6_2_1(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
		    node.setParameter("text", "$Content");
		    node.setParameter("paragraphStyle", "Normal");
		    node.setParameter("characterStyle", "None");
		    node.setParameter("removeEmptyParagraph", false);			
		    IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(node,element,index,total,context);
			
			    //no children				
				
				//End of 3_6_2_1
			if(nodeBehavior.endProduction(node,context))
					activationContext.incrementProductionCount();			
		}catch (TemplateNodeException e) {
			// TemplateNodeException is rethrown unchanged so the innermost failing node keeps its
			// own id; only other exceptions are wrapped here with this node's id.
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// The wrapped exception carries only the localized message; the original stack trace
			// reaches only the debug log.
			throw new TemplateNodeException("3_6_2_1","ClassReference",e.getLocalizedMessage());
		}		
	}
 	
	/**
	 * Runs its child sections in a fixed order, each on the same element with the same index and
	 * total; the order of calls is the order of output in the document.
	 */
	private void m4(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{			
			
			m10(element,index, total,context);

			m4_2(element,index, total,context);

			
			m12(element,index, total,context);

			m4_4(element,index, total,context);

			
			m6(element,index, total,context);
			m7(element,index, total,context);
			m8(element,index, total,context);
					

		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Id "4" is reported for any non-template exception raised by the sequence of calls
			// above.
			throw new TemplateNodeException("4","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Paragraph wrapping the stereotype list. With removeEmptyParagraph true and empty text, the
	 * paragraph is dropped when the element has no stereotypes to list.
	 */
	private void m4_2(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
		    node.setParameter("text", "");
		    node.setParameter("paragraphStyle", "Texte");
		    node.setParameter("characterStyle", "Policepardfaut");
		    node.setParameter("removeEmptyParagraph", true);			
		    IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
				// Children must run between beginProduction and endProduction so their output
				// lands inside this paragraph.
				nodeBehavior.beginProduction(node,element,index,total,context);
			
			//m4_2_1
			m4_2_1 (element,index,total,context);
				
			//End of 4_2
			if(nodeBehavior.endProduction(node,context))
					activationContext.incrementProductionCount();			
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_2","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Navigates from a data type to its stereotypes along the Extension relation, unsorted, and
	 * emits one list entry for each.
	 */
	private void m4_2_1(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
		    node.setInputMetaclass(IDataType.class);
		    node.setOutputMetaclass(IStereotype.class);
		    node.setParameter("sort", false);
		    node.setParameter("outputStereotype","None");
		    node.setParameter("relation", "Extension");
		    node.setParameter("sequenceMode", true);
		    node.setParameter("inputStereotype","None");			
			INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();			
			AbstractList res = nodeBehavior.navigate(node,element, index, total, context);
			// Navigation results are filtered before iteration, so index and total passed to the
			// child describe the filtered list; an element dropped here never sees its own
			// position. An empty result skips the loop and produces nothing for this node.
			filterNodoc(res);
			for (int i =0; i<res.size(); i++){
					// Every addContext is paired with a removeContext after the child call. If the
					// child throws, the removeContext is skipped and the pushed context stays on
					// the stack while the exception propagates.
					context.addContext(new IterationContext ((IElement)res.get(i)));				
					m4_2_1_1(((IElement)res.get(i)),i,res.size(),context);
					context.removeContext();
			}
				
			//End of 4_2_1
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_2_1","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Comma-separated list node: the start separator "Stereotypes: " precedes the first item and
	 * "," joins the items; index and total from the enclosing loop tell the node which item this
	 * is.
	 */
	private void m4_2_1_1(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			node.setContext(activationContext);
		    node.setParameter("text", "");
		    node.setParameter("startSeparator", "Stereotypes: ");
		    node.setParameter("characterStyle", "Policepardfaut");
		    node.setParameter("separator", ",");
		    node.setParameter("endSeparator", "");			
		    IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(node,element,index,total,context);
			
			//m4_2_1_1_1
			m4_2_1_1_1 (element,index,total,context);
				
			//End of 4_2_1_1
			if(nodeBehavior.endProduction(node,context))
					activationContext.incrementProductionCount();			
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_2_1_1","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Writes the name of the current stereotype as one item of the enclosing list.
	 */
	private void m4_2_1_1_1(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
		    node.setParameter("text", "$Name");
		    node.setParameter("characterStyle", "None");			
		    IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(node,element,index,total,context);
			
			    //no children				
				
				//End of 4_2_1_1_1
			if(nodeBehavior.endProduction(node,context))
					activationContext.incrementProductionCount();			
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_2_1_1_1","ClassReference",e.getLocalizedMessage());
		}		
	}
 	
	/**
	 * Navigates from a data type to its diagrams via the product relation, unsorted, and emits
	 * each diagram followed by its description notes.
	 */
	private void m4_4(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
		    node.setInputMetaclass(IDataType.class);
		    node.setOutputMetaclass(IAbstractDiagram.class);
		    node.setParameter("sort", false);
		    node.setParameter("outputStereotype","None");
		    node.setParameter("relation", "product");
		    node.setParameter("sequenceMode", true);
		    node.setParameter("inputStereotype","None");			
			INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();			
			AbstractList res = nodeBehavior.navigate(node,element, index, total, context);
			filterNodoc(res);
			for (int i =0; i<res.size(); i++){
					// Both children run inside the same pushed context and receive the same i and
					// res.size(), so the diagram and its description notes are produced as a pair
					// for each navigated diagram, diagram first.
					context.addContext(new IterationContext ((IElement)res.get(i)));
					IElement child = ((IElement)res.get(i));
					m4_4_1(child,i,res.size(),context);
				m4_4_2(child,i,res.size(),context);
					context.removeContext();
			}
				
			//End of 4_4
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_4","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Inserts the current diagram with its name as caption.
	 */
	private void m4_4_1(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);
		    node.setParameter("paragraphStyle", "Normal");
		    node.setParameter("caption", "$Name");			
		    IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(node,element,index,total,context);
			
			    //no children				
				
				//End of 4_4_1
			if(nodeBehavior.endProduction(node,context))
					activationContext.incrementProductionCount();			
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_4_1","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Navigates to notes of type description on the current element; each matching note becomes
	 * its own paragraph.
	 */
	private void m4_4_2(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
		    node.setInputMetaclass(IModelElement.class);
		    node.setOutputMetaclass(INote.class);
		    node.setParameter("noteName", "description");
		    node.setParameter("sort", false);
		    node.setParameter("sequenceMode", true);
			INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();			
			AbstractList res = nodeBehavior.navigate(node,element, index, total, context);
			filterNodoc(res);
			for (int i =0; i<res.size(); i++){
					context.addContext(new IterationContext ((IElement)res.get(i)));				
					m4_4_2_1(((IElement)res.get(i)),i,res.size(),context);
					context.removeContext();
			}
				
			//End of 4_4_2
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_4_2","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Paragraph with the note content. removeEmptyParagraph is false, so an empty note still
	 * yields an empty paragraph.
	 */
	private void m4_4_2_1(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
		    node.setParameter("text", "$Content");
		    node.setParameter("paragraphStyle", "Normal");
		    node.setParameter("characterStyle", "None");
		    node.setParameter("removeEmptyParagraph", false);			
		    IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(node,element,index,total,context);
			
			    //no children				
				
				//End of 4_4_2_1
			if(nodeBehavior.endProduction(node,context))
					activationContext.incrementProductionCount();			
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_4_2_1","ClassReference",e.getLocalizedMessage());
		}		
	}
 	
 	
	/**
	 * Section for enumerations: m7 and m12 are called before the literals table, in that order.
	 */
	private void m5(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{			
			
			
			m7(element,index, total,context);

			
			m12(element,index, total,context);

			
			m5_3(element,index, total,context);
					

		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Table of enumeration literals with two columns, Name and Description. Only headerTitle0 and
	 * headerTitle1 have text; nbLines 2 sets the row count for the header node. The caption embeds
	 * $Name, so for an enumeration named Color it reads Literals of Enumeration "Color".
	 */
	private void m5_3(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			node.setContext(activationContext);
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
		    node.setParameter("caption", "Literals of Enumeration \"$Name\"");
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
		    IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
				// Rows are produced by the child navigation while the table is open; calling them
				// after endProduction would place the cells outside the table.
				nodeBehavior.beginProduction(node,element,index,total,context);
			
			//m5_3_1
			m5_3_1 (element,index,total,context);
				
			//End of 5_3
			if(nodeBehavior.endProduction(node,context))
					activationContext.incrementProductionCount();			
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Navigates from an enumeration to its literals via the Value relation, unsorted; each literal
	 * becomes one table row. An enumeration with no literals leaves only the header.
	 */
	private void m5_3_1(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
		    node.setInputMetaclass(IEnumeration.class);
		    node.setOutputMetaclass(IEnumerationLiteral.class);
		    node.setParameter("sort", false);
		    node.setParameter("outputStereotype","None");
		    node.setParameter("relation", "Value");
		    node.setParameter("sequenceMode", true);
		    node.setParameter("inputStereotype","None");			
			INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();			
			AbstractList res = nodeBehavior.navigate(node,element, index, total, context);
			filterNodoc(res);
			for (int i =0; i<res.size(); i++){
					// The two cells of a row share one pushed context and the same index; the name
					// cell must run before the description cell because columnIndex 0 and 1 are
					// filled in call order within the row.
					context.addContext(new IterationContext ((IElement)res.get(i)));
					IElement child = ((IElement)res.get(i));
					m5_3_1_1(child,i,res.size(),context);
				m5_3_1_2(child,i,res.size(),context);
					context.removeContext();
			}
				
			//End of 5_3_1
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_1","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * First cell of a literal row, in column 0, holding the literal name.
	 */
	private void m5_3_1_1(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
		    node.setParameter("insertionEnabled", true);
		    node.setParameter("alignment", "LEFT");
		    node.setParameter("text", "$Name");
		    node.setParameter("paragraphStyle", "Normal");
		    node.setParameter("characterStyle", "None");
		    node.setParameter("columnIndex", 0);			
		    IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(node,element,index,total,context);
			
			    //no children				
				
				//End of 5_3_1_1
			if(nodeBehavior.endProduction(node,context))
					activationContext.incrementProductionCount();			
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_1_1","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * [literalDesc] 
	 *
	 */
	private void m5_3_1_2(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
		    node.setParameter("insertionEnabled", true);
		    node.setParameter("alignment", "BOTH");
		    node.setParameter("text", "");
		    node.setParameter("paragraphStyle", "Normal");
		    node.setParameter("characterStyle", "None");
		    node.setParameter("columnIndex", 1);			
		    IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(node,element,index,total,context);
			
			//m5_3_1_2_1
			m5_3_1_2_1 (element,index,total,context);
				
			//End of 5_3_1_2
			if(nodeBehavior.endProduction(node,context))
					activationContext.incrementProductionCount();			
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_1_2","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Looks up description notes on the literal; several matching notes all write into the same
	 * cell, one after another.
	 */
	private void m5_3_1_2_1(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
		    node.setInputMetaclass(IModelElement.class);
		    node.setOutputMetaclass(INote.class);
		    node.setParameter("noteName", "description");
		    node.setParameter("sort", false);
		    node.setParameter("sequenceMode", true);
			INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();			
			AbstractList res = nodeBehavior.navigate(node,element, index, total, context);
			filterNodoc(res);
			for (int i =0; i<res.size(); i++){
					context.addContext(new IterationContext ((IElement)res.get(i)));				
					m5_3_1_2_1_1(((IElement)res.get(i)),i,res.size(),context);
					context.removeContext();
			}
				
			//End of 5_3_1_2_1
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_1_2_1","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Writes the note content as character text inside the enclosing cell, with no paragraph of
	 * its own.
	 */
	private void m5_3_1_2_1_1(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
		    node.setParameter("text", "$Content");
		    node.setParameter("characterStyle", "None");			
		    IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(node,element,index,total,context);
			
			    //no children				
				
				//End of 5_3_1_2_1_1
			if(nodeBehavior.endProduction(node,context))
					activationContext.incrementProductionCount();			
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_1_2_1_1","ClassReference",e.getLocalizedMessage());
		}		
	}
 	
	/**
	 * Delegates to m6_1 with the unchanged element, index and total.
	 */
	private void m6(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{			
			
			
				//m6_1
				m6_1(element,index,total,context);
				
			//End of 6
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6","ClassReference",e.getLocalizedMessage());
		}		
	}
 	
	
}
