package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

// Generation steps that build the notebook sections, lists and paragraphs of a document.
public class DiagramNotebook implements ITemplate{
	private ActivationContext activationContext; 
	private Logger logger;
	
	/**
	 * This step produces a numbered first-level section titled "BPMN Diagrams" that starts on a
	 * new page. Because removeEmptySection is set, the section is dropped when the steps inside it
	 * produce nothing.
	 */
	private void m1_10(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance0;
				nodeInstance0 = new NodeInstance();
				nodeInstance0.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
				nodeInstance0.setContext(activationContext);
				nodeInstance0.setParameter("startOnNewPage",true);
				nodeInstance0.setParameter("text","BPMN Diagrams");
				nodeInstance0.setParameter("removeEmptySection",true);
				nodeInstance0.setParameter("sectionStyle","Titre1");
				nodeInstance0.setParameter("numbering",true);
				nodeInstance0.setParameter("showIcon",false);
				nodeInstance0.setParameter("alternativeText","");
				IProductionBehavior behavior0;
				behavior0 = (IProductionBehavior) nodeInstance0.getNodeType().getNodeBehavior();
				// beginProduction opens the section before the children run. The calls m11 and m12
				// then write their output inside it, in that order.
				behavior0.beginProduction(nodeInstance0,element,i,i1,context);
				m11(element,i,i1,context);
				m12(element,i,i1,context);
				// endProduction is always called after all child steps, so any child output lands
				// inside this section. The production count grows only when endProduction returns
				// true.
				if(behavior0.endProduction(nodeInstance0,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("1_10","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * This step runs a bulleted list of use case diagram names, then one section per use case
	 * diagram. The same SmartFinder query is run in both places, so the list and the sections
	 * cover the same sorted set.
	 */
	private void m2(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				m2_1(element,i,i1,context);
				m2_2(element,i,i1,context);
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * This step opens a bulleted list. The list is filled by m2_1_1, which adds one list item per
	 * use case diagram found under the current element.
	 */
	private void m2_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance2;
				nodeInstance2 = new NodeInstance();
				nodeInstance2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
				nodeInstance2.setContext(activationContext);
				nodeInstance2.setParameter("start",true);
				nodeInstance2.setParameter("listStyle","Bullet");
				IProductionBehavior behavior2;
				behavior2 = (IProductionBehavior) nodeInstance2.getNodeType().getNodeBehavior();
				behavior2.beginProduction(nodeInstance2,element,i,i1,context);
				m2_1_1(element,i,i1,context);
				if(behavior2.endProduction(nodeInstance2,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * This step finds the use case diagrams under a model tree element, sorted, with no stereotype
	 * filter on input, output or parent. It then adds one list item for each diagram.
	 */
	private void m2_1_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance3;
				nodeInstance3 = new NodeInstance();
				nodeInstance3.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
				nodeInstance3.setContext(activationContext);
				nodeInstance3.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IModelTree.class);
				nodeInstance3.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IUseCaseDiagram.class);
				nodeInstance3.setParameter("sort",true);
				nodeInstance3.setParameter("outputStereotype","None");
				nodeInstance3.setParameter("sequenceMode",true);
				nodeInstance3.setParameter("parentFilterStereotype","None");
				nodeInstance3.setParameter("inputStereotype","None");
				AbstractList navigationListResult3;
				// The node behavior is cast to INavigationBehavior. This cast holds only for
				// navigation node types such as the SmartFinder type set above.
				navigationListResult3 = ((INavigationBehavior)nodeInstance3.getNodeType().getNodeBehavior()).navigate(nodeInstance3, element, i, i1,context);
				// filterNodoc is applied to the navigation result before the loop. Both the
				// iteration count and the indices passed to children come from the list as it
				// stands after this call.
				filterNodoc(navigationListResult3); 
				for(int i3=0; i3<navigationListResult3.size();i3++) {
					// Each navigated element is pushed as the current iteration context for its
					// child step and popped right after, so the context stack stays balanced for
					// the next element. If the child step throws, removeContext is skipped and the
					// exception carries the failure upward.
					context.addContext(new IterationContext((IElement) navigationListResult3.get(i3))); 
					// The child receives the element's position in the filtered list and the list
					// size, for example 0 and 3 for the first of three diagrams. The size is read
					// after filterNodoc, so it counts only the elements that remain.
					m2_1_1_1((IElement) navigationListResult3.get(i3),i3,navigationListResult3.size(),context); 
					context.removeContext(); 
				} 
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2_1_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * This step adds one list item at level 0 for the current diagram. Its own text is empty, so
	 * the visible content comes from the reference written by m2_1_1_1_1.
	 */
	private void m2_1_1_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance4;
				nodeInstance4 = new NodeInstance();
				nodeInstance4.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
				nodeInstance4.setContext(activationContext);
				nodeInstance4.setParameter("text","");
				nodeInstance4.setParameter("paragraphStyle","Paragraphedeliste");
				nodeInstance4.setParameter("characterStyle","Policepardfaut");
				nodeInstance4.setParameter("listLevel",0);
				IProductionBehavior behavior4;
				behavior4 = (IProductionBehavior) nodeInstance4.getNodeType().getNodeBehavior();
				behavior4.beginProduction(nodeInstance4,element,i,i1,context);
				m2_1_1_1_1(element,i,i1,context);
				if(behavior4.endProduction(nodeInstance4,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2_1_1_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * This step writes a reference to the current element, shown with its $Name.
	 */
	private void m2_1_1_1_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance5;
				nodeInstance5 = new NodeInstance();
				nodeInstance5.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
				nodeInstance5.setContext(activationContext);
				nodeInstance5.setParameter("text","$Name");
				IProductionBehavior behavior5;
				behavior5 = (IProductionBehavior) nodeInstance5.getNodeType().getNodeBehavior();
				behavior5.beginProduction(nodeInstance5,element,i,i1,context);
				if(behavior5.endProduction(nodeInstance5,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2_1_1_1_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * This step repeats the query of m2_1_1, sorted use case diagrams under a model tree. Here it
	 * produces a full section for each diagram instead of a list item.
	 */
	private void m2_2(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance6;
				nodeInstance6 = new NodeInstance();
				nodeInstance6.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
				nodeInstance6.setContext(activationContext);
				nodeInstance6.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IModelTree.class);
				nodeInstance6.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IUseCaseDiagram.class);
				nodeInstance6.setParameter("sort",true);
				nodeInstance6.setParameter("outputStereotype","None");
				nodeInstance6.setParameter("sequenceMode",true);
				nodeInstance6.setParameter("parentFilterStereotype","None");
				nodeInstance6.setParameter("inputStereotype","None");
				AbstractList navigationListResult6;
				navigationListResult6 = ((INavigationBehavior)nodeInstance6.getNodeType().getNodeBehavior()).navigate(nodeInstance6, element, i, i1,context);
				filterNodoc(navigationListResult6); 
				for(int i6=0; i6<navigationListResult6.size();i6++) {
					context.addContext(new IterationContext((IElement) navigationListResult6.get(i6))); 
					m2_2_1((IElement) navigationListResult6.get(i6),i6,navigationListResult6.size(),context); 
					context.removeContext(); 
				} 
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2_2","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * This step produces one bookmarked section per use case diagram, titled "[Use Case]: $Name",
	 * one heading level below its parent. It starts on a new page and is removed when empty.
	 * Inside it, m13 runs first, then the description notes, an empty paragraph and the diagram
	 * image, in that order.
	 */
	private void m2_2_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance7;
				nodeInstance7 = new NodeInstance();
				nodeInstance7.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
				nodeInstance7.setContext(activationContext);
				nodeInstance7.setBookmark(true);
				nodeInstance7.setParameter("startOnNewPage",true);
				nodeInstance7.setParameter("text","[Use Case]: $Name");
				nodeInstance7.setParameter("removeEmptySection",true);
				nodeInstance7.setParameter("sectionStyle","Titre n+1");
				nodeInstance7.setParameter("numbering",true);
				nodeInstance7.setParameter("showIcon",false);
				nodeInstance7.setParameter("alternativeText","");
				IProductionBehavior behavior7;
				behavior7 = (IProductionBehavior) nodeInstance7.getNodeType().getNodeBehavior();
				behavior7.beginProduction(nodeInstance7,element,i,i1,context);
				m13(element,i,i1,context);
				m2_2_1_2(element,i,i1,context);
				m2_2_1_3(element,i,i1,context);
				m2_2_1_4(element,i,i1,context);
				if(behavior7.endProduction(nodeInstance7,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2_2_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * This step navigates to the notes named "description" on the current element, keeping model
	 * order because sort is off. It writes one paragraph per note.
	 */
	private void m2_2_1_2(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance8;
				nodeInstance8 = new NodeInstance();
				nodeInstance8.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
				nodeInstance8.setContext(activationContext);
				nodeInstance8.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
				nodeInstance8.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
				nodeInstance8.setParameter("noteName","description");
				nodeInstance8.setParameter("sort",false);
				nodeInstance8.setParameter("sequenceMode",true);
				AbstractList navigationListResult8;
				navigationListResult8 = ((INavigationBehavior)nodeInstance8.getNodeType().getNodeBehavior()).navigate(nodeInstance8, element, i, i1,context);
				filterNodoc(navigationListResult8); 
				for(int i8=0; i8<navigationListResult8.size();i8++) {
					context.addContext(new IterationContext((IElement) navigationListResult8.get(i8))); 
					m2_2_1_2_1((IElement) navigationListResult8.get(i8),i8,navigationListResult8.size(),context); 
					context.removeContext(); 
				} 
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2_2_1_2","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * This step writes the note's $Content in the "Texte" style. The paragraph is kept even when
	 * it is empty, because removeEmptyParagraph is off.
	 */
	private void m2_2_1_2_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance9;
				nodeInstance9 = new NodeInstance();
				nodeInstance9.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
				nodeInstance9.setContext(activationContext);
				nodeInstance9.setParameter("text","$Content");
				nodeInstance9.setParameter("paragraphStyle","Texte");
				nodeInstance9.setParameter("characterStyle","Policepardfaut");
				nodeInstance9.setParameter("removeEmptyParagraph",false);
				IProductionBehavior behavior9;
				behavior9 = (IProductionBehavior) nodeInstance9.getNodeType().getNodeBehavior();
				behavior9.beginProduction(nodeInstance9,element,i,i1,context);
				if(behavior9.endProduction(nodeInstance9,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2_2_1_2_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * This step writes an empty "Normal" paragraph. It is kept because removeEmptyParagraph is
	 * off, and it separates the description from the diagram.
	 */
	private void m2_2_1_3(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance10;
				nodeInstance10 = new NodeInstance();
				nodeInstance10.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
				nodeInstance10.setContext(activationContext);
				nodeInstance10.setParameter("text","");
				nodeInstance10.setParameter("paragraphStyle","Normal");
				nodeInstance10.setParameter("characterStyle","Policepardfaut");
				nodeInstance10.setParameter("removeEmptyParagraph",false);
				IProductionBehavior behavior10;
				behavior10 = (IProductionBehavior) nodeInstance10.getNodeType().getNodeBehavior();
				behavior10.beginProduction(nodeInstance10,element,i,i1,context);
				if(behavior10.endProduction(nodeInstance10,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2_2_1_3","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * This step inserts the current diagram in a "Normal" paragraph, with no caption.
	 */
	private void m2_2_1_4(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance11;
				nodeInstance11 = new NodeInstance();
				nodeInstance11.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
				nodeInstance11.setContext(activationContext);
				nodeInstance11.setParameter("paragraphStyle","Normal");
				nodeInstance11.setParameter("caption","");
				IProductionBehavior behavior11;
				behavior11 = (IProductionBehavior) nodeInstance11.getNodeType().getNodeBehavior();
				behavior11.beginProduction(nodeInstance11,element,i,i1,context);
				if(behavior11.endProduction(nodeInstance11,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2_2_1_4","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * This step is the class diagram counterpart of m2. It runs a bulleted list of class diagram
	 * names, then one section per class diagram, using the same query in both places.
	 */
	private void m3(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				m3_1(element,i,i1,context);
				m3_2(element,i,i1,context);
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * This step opens a bulleted list. The list is filled by m3_1_1, which adds one item per class
	 * diagram.
	 */
	private void m3_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance13;
				nodeInstance13 = new NodeInstance();
				nodeInstance13.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
				nodeInstance13.setContext(activationContext);
				nodeInstance13.setParameter("start",true);
				nodeInstance13.setParameter("listStyle","Bullet");
				IProductionBehavior behavior13;
				behavior13 = (IProductionBehavior) nodeInstance13.getNodeType().getNodeBehavior();
				behavior13.beginProduction(nodeInstance13,element,i,i1,context);
				m3_1_1(element,i,i1,context);
				if(behavior13.endProduction(nodeInstance13,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * This step finds the class diagrams under a model tree element, sorted, with no stereotype
	 * filters. It then adds one list item for each diagram.
	 */
	private void m3_1_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance14;
				nodeInstance14 = new NodeInstance();
				nodeInstance14.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
				nodeInstance14.setContext(activationContext);
				nodeInstance14.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IModelTree.class);
				nodeInstance14.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IClassDiagram.class);
				nodeInstance14.setParameter("sort",true);
				nodeInstance14.setParameter("outputStereotype","None");
				nodeInstance14.setParameter("sequenceMode",true);
				nodeInstance14.setParameter("parentFilterStereotype","None");
				nodeInstance14.setParameter("inputStereotype","None");
				AbstractList navigationListResult14;
				navigationListResult14 = ((INavigationBehavior)nodeInstance14.getNodeType().getNodeBehavior()).navigate(nodeInstance14, element, i, i1,context);
				filterNodoc(navigationListResult14); 
				for(int i14=0; i14<navigationListResult14.size();i14++) {
					context.addContext(new IterationContext((IElement) navigationListResult14.get(i14))); 
					m3_1_1_1((IElement) navigationListResult14.get(i14),i14,navigationListResult14.size(),context); 
					context.removeContext(); 
				} 
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * This step adds a level-0 list item for the current class diagram. The visible content comes
	 * from the reference written by m3_1_1_1_1.
	 */
	private void m3_1_1_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance15;
				nodeInstance15 = new NodeInstance();
				nodeInstance15.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
				nodeInstance15.setContext(activationContext);
				nodeInstance15.setParameter("text","");
				nodeInstance15.setParameter("paragraphStyle","Paragraphedeliste");
				nodeInstance15.setParameter("characterStyle","Policepardfaut");
				nodeInstance15.setParameter("listLevel",0);
				IProductionBehavior behavior15;
				behavior15 = (IProductionBehavior) nodeInstance15.getNodeType().getNodeBehavior();
				behavior15.beginProduction(nodeInstance15,element,i,i1,context);
				m3_1_1_1_1(element,i,i1,context);
				if(behavior15.endProduction(nodeInstance15,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_1_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * This step writes a reference to the current element, shown with its $Name.
	 */
	private void m3_1_1_1_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance16;
				nodeInstance16 = new NodeInstance();
				nodeInstance16.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
				nodeInstance16.setContext(activationContext);
				nodeInstance16.setParameter("text","$Name");
				IProductionBehavior behavior16;
				behavior16 = (IProductionBehavior) nodeInstance16.getNodeType().getNodeBehavior();
				behavior16.beginProduction(nodeInstance16,element,i,i1,context);
				if(behavior16.endProduction(nodeInstance16,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_1_1_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * This step repeats the query of m3_1_1, sorted class diagrams under a model tree. Here it
	 * produces a full section for each diagram instead of a list item.
	 */
	private void m3_2(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance17;
				nodeInstance17 = new NodeInstance();
				nodeInstance17.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
				nodeInstance17.setContext(activationContext);
				nodeInstance17.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IModelTree.class);
				nodeInstance17.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IClassDiagram.class);
				nodeInstance17.setParameter("sort",true);
				nodeInstance17.setParameter("outputStereotype","None");
				nodeInstance17.setParameter("sequenceMode",true);
				nodeInstance17.setParameter("parentFilterStereotype","None");
				nodeInstance17.setParameter("inputStereotype","None");
				AbstractList navigationListResult17;
				navigationListResult17 = ((INavigationBehavior)nodeInstance17.getNodeType().getNodeBehavior()).navigate(nodeInstance17, element, i, i1,context);
				filterNodoc(navigationListResult17); 
				for(int i17=0; i17<navigationListResult17.size();i17++) {
					context.addContext(new IterationContext((IElement) navigationListResult17.get(i17))); 
					m3_2_1((IElement) navigationListResult17.get(i17),i17,navigationListResult17.size(),context); 
					context.removeContext(); 
				} 
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_2","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * This step produces one bookmarked section per class diagram, titled "[Static]: $Name", one
	 * heading level below its parent. Its children run in the same order as in m2_2_1.
	 */
	private void m3_2_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance18;
				nodeInstance18 = new NodeInstance();
				nodeInstance18.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
				nodeInstance18.setContext(activationContext);
				nodeInstance18.setBookmark(true);
				nodeInstance18.setParameter("startOnNewPage",true);
				nodeInstance18.setParameter("text","[Static]: $Name");
				nodeInstance18.setParameter("removeEmptySection",true);
				nodeInstance18.setParameter("sectionStyle","Titre n+1");
				nodeInstance18.setParameter("numbering",true);
				nodeInstance18.setParameter("showIcon",false);
				nodeInstance18.setParameter("alternativeText","");
				IProductionBehavior behavior18;
				behavior18 = (IProductionBehavior) nodeInstance18.getNodeType().getNodeBehavior();
				behavior18.beginProduction(nodeInstance18,element,i,i1,context);
				m13(element,i,i1,context);
				m3_2_1_2(element,i,i1,context);
				m3_2_1_3(element,i,i1,context);
				m3_2_1_4(element,i,i1,context);
				if(behavior18.endProduction(nodeInstance18,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_2_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * This step navigates to the notes named "description" on the current element, unsorted. It
	 * writes one paragraph per note.
	 */
	private void m3_2_1_2(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance19;
				nodeInstance19 = new NodeInstance();
				nodeInstance19.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
				nodeInstance19.setContext(activationContext);
				nodeInstance19.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
				nodeInstance19.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
				nodeInstance19.setParameter("noteName","description");
				nodeInstance19.setParameter("sort",false);
				nodeInstance19.setParameter("sequenceMode",true);
				AbstractList navigationListResult19;
				navigationListResult19 = ((INavigationBehavior)nodeInstance19.getNodeType().getNodeBehavior()).navigate(nodeInstance19, element, i, i1,context);
				filterNodoc(navigationListResult19); 
				for(int i19=0; i19<navigationListResult19.size();i19++) {
					context.addContext(new IterationContext((IElement) navigationListResult19.get(i19))); 
					m3_2_1_2_1((IElement) navigationListResult19.get(i19),i19,navigationListResult19.size(),context); 
					context.removeContext(); 
				} 
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_2_1_2","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
}
