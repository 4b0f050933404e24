package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**

 * Template generating a "reference book" of classes.

 * Section titles use the word style "Titre n+1".

 */

public class ClassReference implements ITemplate {

	private ActivationContext activationContext;
	private Logger logger;

	
	/**
	 * Writes the opening text " ($Class" after an element's name; m1_1_1_1_1_1_3 adds its
	 * stereotypes and m1_1_1_1_1_1_4 closes the parenthesis, so the three must be run in that
	 * order.
	 */
	private void m1_1_1_1_1_1_2(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text"," ($Class");
			nodeInstance.setParameter("characterStyle","None");
			
			IProductionBehavior instance = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			instance.beginProduction(nodeInstance, element, parentCount, iteration,iterationContext);
			
			
			// The production count only goes up when endProduction reports that something was
			// produced, so a node that writes nothing leaves the count unchanged.
			if (instance.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			// The id string repeats the method name without its leading "m"; keep the two the same
			// when renaming, because the id is the only pointer back to the failing template node.
			throw new TemplateNodeException("1_1_1_1_1_1_2", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Navigates the Extension relation from a model element to its stereotypes in sequence mode
	 * and writes each one through m1_1_1_1_1_1_3_1.
	 */
	private void m1_1_1_1_1_1_3(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(IStereotype.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","Extension");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");
			
			INavigationBehavior instance = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = instance.navigate(nodeInstance, element, parentCount, iteration,iterationContext);
			// filterNodoc works on the list returned by navigate and must run before the loop,
			// since the loop bound reads list.size() each time and the items removed here must not
			// reach the produced document.
			filterNodoc(list);

			// Each item gets its own IterationContext pushed before its child nodes run and popped
			// after, so children resolve $Name and similar against that item; the push and pop
			// must stay paired around the call, because an exception leaves the pushed context in
			// place.
			for(int i=0;i<list.size();i++) {
				iterationContext.addContext(
						new IterationContext(list.get(i))
								);
				// For a child node the element's index goes into parentCount and the list size
				// into iteration, which is the reverse of the parameter names; every loop in this
				// class passes them this way, so keep the order when adding calls.
				m1_1_1_1_1_1_3_1(list.get(i),i,list.size(),iterationContext);
				iterationContext.removeContext();
			}
			
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_1_3", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Writes one stereotype name as an item of a comma-separated list: " - " comes before the
	 * first item, "," between items and nothing after the last; with no stereotypes nothing is
	 * written.
	 */
	private void m1_1_1_1_1_1_3_1(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text","$Name");
			nodeInstance.setParameter("startSeparator"," - ");
			nodeInstance.setParameter("characterStyle","None");
			nodeInstance.setParameter("separator",",");
			nodeInstance.setParameter("endSeparator","");
			
			IProductionBehavior instance = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			instance.beginProduction(nodeInstance, element, parentCount, iteration,iterationContext);
			
			
			if (instance.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_1_3_1", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Closes the parenthesis opened by m1_1_1_1_1_1_2.
	 */
	private void m1_1_1_1_1_1_4(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text",")");
			nodeInstance.setParameter("characterStyle","None");
			
			IProductionBehavior instance = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			instance.beginProduction(nodeInstance, element, parentCount, iteration,iterationContext);
			
			
			if (instance.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_1_4", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Table cell at column index 1, bookmarked, whose content is the element's summary note
	 * written by m1_1_1_1_1_2_1 between beginProduction and endProduction.
	 */
	private void m1_1_1_1_1_2(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("insertionEnabled",true);
			nodeInstance.setParameter("alignment","LEFT");
			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("paragraphStyle","Normal");
			nodeInstance.setParameter("characterStyle","None");
			nodeInstance.setParameter("columnIndex",1);
			
			IProductionBehavior instance = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			instance.beginProduction(nodeInstance, element, parentCount, iteration,iterationContext);
			
			// This must sit between beginProduction and endProduction so the note text goes inside
			// the cell.
			m1_1_1_1_1_2_1(element, parentCount, iteration,iterationContext);
			
			if (instance.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_2", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Finds the notes named "summary" on the element, unsorted; when there are none the cell stays
	 * empty, since the cell's own text is "".
	 */
	private void m1_1_1_1_1_2_1(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName","summary");
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("sequenceMode",true);
			
			INavigationBehavior instance = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = instance.navigate(nodeInstance, element, parentCount, iteration,iterationContext);
			filterNodoc(list);

			for(int i=0;i<list.size();i++) {
				iterationContext.addContext(
						new IterationContext(list.get(i))
								);
				m1_1_1_1_1_2_1_1(list.get(i),i,list.size(),iterationContext);
				iterationContext.removeContext();
			}
			
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_2_1", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Writes the $Content of a single summary note.
	 */
	private void m1_1_1_1_1_2_1_1(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text","$Content");
			nodeInstance.setParameter("characterStyle","None");
			
			IProductionBehavior instance = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			instance.beginProduction(nodeInstance, element, parentCount, iteration,iterationContext);
			
			
			if (instance.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_2_1_1", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Keeps only the IDataType elements of the input; for each one it produces m1_1_1_1_1_1 and
	 * then the summary cell m1_1_1_1_1_2, so every data type adds one entry.
	 */
	private void m1_1_1_1_2(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IDataType.class);
			nodeInstance.setOutputMetaclass(IDataType.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("nameFilter","");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("parentFilterStereotype","None");
			nodeInstance.setParameter("inputStereotype","None");
			
			INavigationBehavior instance = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = instance.navigate(nodeInstance, element, parentCount, iteration,iterationContext);
			filterNodoc(list);

			for(int i=0;i<list.size();i++) {
				iterationContext.addContext(
						new IterationContext(list.get(i))
								);
				// result1 is the same element for both calls, so the two parts of an entry always
				// describe one item.
				IElement result1 = list.get(i);
				m1_1_1_1_1_1(result1,i,list.size(),iterationContext);
				m1_1_1_1_1_2(result1,i,list.size(),iterationContext);
				iterationContext.removeContext();
			}
			
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_2", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Same as m1_1_1_1_2 but for IInterface elements.
	 */
	private void m1_1_1_1_3(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IInterface.class);
			nodeInstance.setOutputMetaclass(IInterface.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("nameFilter","");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("parentFilterStereotype","None");
			nodeInstance.setParameter("inputStereotype","None");
			
			INavigationBehavior instance = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = instance.navigate(nodeInstance, element, parentCount, iteration,iterationContext);
			filterNodoc(list);

			for(int i=0;i<list.size();i++) {
				iterationContext.addContext(
						new IterationContext(list.get(i))
								);
				IElement result1 = list.get(i);
				m1_1_1_1_1_1(result1,i,list.size(),iterationContext);
				m1_1_1_1_1_2(result1,i,list.size(),iterationContext);
				iterationContext.removeContext();
			}
			
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_3", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Same as m1_1_1_1_2 but for IClass elements.
	 */
	private void m1_1_1_1_4(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IClass.class);
			nodeInstance.setOutputMetaclass(IClass.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("nameFilter","");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("parentFilterStereotype","None");
			nodeInstance.setParameter("inputStereotype","None");
			
			INavigationBehavior instance = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = instance.navigate(nodeInstance, element, parentCount, iteration,iterationContext);
			filterNodoc(list);

			for(int i=0;i<list.size();i++) {
				iterationContext.addContext(
						new IterationContext(list.get(i))
								);
				IElement result1 = list.get(i);
				m1_1_1_1_1_1(result1,i,list.size(),iterationContext);
				m1_1_1_1_1_2(result1,i,list.size(),iterationContext);
				iterationContext.removeContext();
			}
			
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_4", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Finds every IGeneralClass under a model tree with sort enabled, so the output order follows
	 * the finder's sorting rather than the model order; for each one it runs enumerations, data
	 * types, interfaces and then m1_1_2_4, in that order.
	 */
	private void m1_1_2(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			nodeInstance.setOutputMetaclass(IGeneralClass.class);
			nodeInstance.setParameter("sort",true);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("parentFilterStereotype","None");
			nodeInstance.setParameter("inputStereotype","None");
			
			INavigationBehavior instance = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = instance.navigate(nodeInstance, element, parentCount, iteration,iterationContext);
			filterNodoc(list);

			for(int i=0;i<list.size();i++) {
				iterationContext.addContext(
						new IterationContext(list.get(i))
								);
				IElement result1 = list.get(i);
				m1_1_2_1(result1,i,list.size(),iterationContext);
				m1_1_2_2(result1,i,list.size(),iterationContext);
				m1_1_2_3(result1,i,list.size(),iterationContext);
				m1_1_2_4(result1,i,list.size(),iterationContext);
				// Popped only after all four child groups have run, so each of them sees the same
				// current element.
				iterationContext.removeContext();
			}
			
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Keeps the IEnumeration elements and gives each one its own section through m1_1_2_1_1.
	 */
	private void m1_1_2_1(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IEnumeration.class);
			nodeInstance.setOutputMetaclass(IEnumeration.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("nameFilter","");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("parentFilterStereotype","None");
			nodeInstance.setParameter("inputStereotype","None");
			
			INavigationBehavior instance = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = instance.navigate(nodeInstance, element, parentCount, iteration,iterationContext);
			filterNodoc(list);

			for(int i=0;i<list.size();i++) {
				iterationContext.addContext(
						new IterationContext(list.get(i))
								);
				m1_1_2_1_1(list.get(i),i,list.size(),iterationContext);
				iterationContext.removeContext();
			}
			
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2_1", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Numbered section titled with the element's metaclass and quoted name in style "Titre n+1",
	 * starting on a new page; with removeEmptySection set, a section that ends up without content
	 * is removed.
	 */
	private void m1_1_2_1_1(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("startOnNewPage",true);
			nodeInstance.setParameter("text","$Class \"$Name\"");
			nodeInstance.setParameter("removeEmptySection",true);
			nodeInstance.setParameter("sectionStyle","Titre n+1");
			nodeInstance.setParameter("numbering",true);
			nodeInstance.setParameter("showIcon",false);
			nodeInstance.setParameter("alternativeText","");
			
			IProductionBehavior instance = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			instance.beginProduction(nodeInstance, element, parentCount, iteration,iterationContext);
			
			// The body must be produced between beginProduction and endProduction so it lands
			// inside this section.
			m5(element, parentCount, iteration,iterationContext);
			
			if (instance.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2_1_1", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Keeps the IDataType elements and gives each one its own section through m1_1_2_2_1.
	 */
	private void m1_1_2_2(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IDataType.class);
			nodeInstance.setOutputMetaclass(IDataType.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("nameFilter","");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("parentFilterStereotype","None");
			nodeInstance.setParameter("inputStereotype","None");
			
			INavigationBehavior instance = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = instance.navigate(nodeInstance, element, parentCount, iteration,iterationContext);
			filterNodoc(list);

			for(int i=0;i<list.size();i++) {
				iterationContext.addContext(
						new IterationContext(list.get(i))
								);
				m1_1_2_2_1(list.get(i),i,list.size(),iterationContext);
				iterationContext.removeContext();
			}
			
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2_2", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Same section layout as m1_1_2_1_1, but with m4 producing the body.
	 */
	private void m1_1_2_2_1(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("startOnNewPage",true);
			nodeInstance.setParameter("text","$Class \"$Name\"");
			nodeInstance.setParameter("removeEmptySection",true);
			nodeInstance.setParameter("sectionStyle","Titre n+1");
			nodeInstance.setParameter("numbering",true);
			nodeInstance.setParameter("showIcon",false);
			nodeInstance.setParameter("alternativeText","");
			
			IProductionBehavior instance = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			instance.beginProduction(nodeInstance, element, parentCount, iteration,iterationContext);
			
			m4(element, parentCount, iteration,iterationContext);
			
			if (instance.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2_2_1", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Keeps the IInterface elements and gives each one a section through m1_1_2_3_1.
	 */
	private void m1_1_2_3(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IInterface.class);
			nodeInstance.setOutputMetaclass(IInterface.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("nameFilter","");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("parentFilterStereotype","None");
			nodeInstance.setParameter("inputStereotype","None");
			
			INavigationBehavior instance = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = instance.navigate(nodeInstance, element, parentCount, iteration,iterationContext);
			filterNodoc(list);

			for(int i=0;i<list.size();i++) {
				iterationContext.addContext(
						new IterationContext(list.get(i))
								);
				m1_1_2_3_1(list.get(i),i,list.size(),iterationContext);
				iterationContext.removeContext();
			}
			
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2_3", "ClassReference", e.getLocalizedMessage());
		}
	}


}
