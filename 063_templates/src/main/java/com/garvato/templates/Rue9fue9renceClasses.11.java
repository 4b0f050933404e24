package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each private method builds one template node, sets its type and parameters, and runs it against
 * the current element; navigation nodes loop over the elements they select and call their child
 * methods for each one.
 */
public class Rue9fue9renceClasses implements ITemplate {
  private Logger logger;;
  
  private ActivationContext activationContext;
  
  private void m9_1_1_1_1_1_1(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
    				
    				node.setContext(activationContext);
    				// "$Name" is the text of the reference; it is resolved by the reference node
    				// against the element it receives.
    				node.setParameter("text", "$Name");
    					
    				IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    				behavior.beginProduction(node, element, index, max, iterationContext);
    				if(behavior.endProduction(node, iterationContext)) {
    					// The production count goes up only when endProduction reports that
    					// something was produced.
    					activationContext.incrementProductionCount();
    				}
    			}}
    catch(TemplateNodeException e){
        // A TemplateNodeException is rethrown as it is, so an error from a deeper node keeps that
        // node's id instead of being wrapped again at every level.
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        // The first argument is this node's id; it matches the suffix of the method name, so a
        // failure can be traced back to the node that raised it.
        throw new TemplateNodeException("9_1_1_1_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_1_1_1_2(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    				
    				node.setContext(activationContext);
    				node.setInputMetaclass(IOperation.class);
    				// Only owners of metaclass IClass are kept; when the owner is an interface or
    				// a data type this list is empty and nothing is written.
    				node.setOutputMetaclass(IClass.class);
    				node.setParameter("sort", false);
    				node.setParameter("outputStereotype", "None");
    				node.setParameter("relation", "Owner");
    				node.setParameter("sequenceMode", true);
    				node.setParameter("inputStereotype", "None");
    				
    				INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
    				AbstractList<IElement> selectedElements = behavior.navigate(node, element, index, max, iterationContext);
    				// The filter is applied before both the size and the elements are read, so the
    				// loop bounds and the max passed to the children always agree.
    				filterNodoc(selectedElements);
    				for(int i=0;i<selectedElements.size();i++) {
    					// The context is pushed before the children run so that their $Name
    					// references resolve against this owner rather than against the operation.
    					iterationContext.addContext(new IterationContext(selectedElements.get(i)));
    					IElement selectedElementsI = selectedElements.get(i);
    					m9_1_1_1_1_1_2_1(selectedElementsI, i, selectedElements.size(), iterationContext);
    					m9_1_1_1_1_1_2_2(selectedElementsI, i, selectedElements.size(), iterationContext);
    					// The removeContext call restores the context stack for the next owner; if
    					// a child throws, this call is skipped.
    					iterationContext.removeContext();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_1_1_1_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_1_1_1_2_1(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    				
    				node.setContext(activationContext);
    				node.setParameter("text", "dans la classe ");
    				node.setParameter("characterStyle", "Emphaseple");
    					
    				IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    				behavior.beginProduction(node, element, index, max, iterationContext);
    				if(behavior.endProduction(node, iterationContext)) {
    					activationContext.incrementProductionCount();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_1_1_1_2_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_1_1_1_2_2(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
    				
    				node.setContext(activationContext);
    				node.setParameter("text", "$Name");
    					
    				IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    				behavior.beginProduction(node, element, index, max, iterationContext);
    				if(behavior.endProduction(node, iterationContext)) {
    					activationContext.incrementProductionCount();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_1_1_1_2_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_1_1_1_3(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    				
    				node.setContext(activationContext);
    				node.setInputMetaclass(IOperation.class);
    				// Only owners of metaclass IInterface are kept, so an operation owned by a
    				// class yields nothing here and is handled in m9_1_1_1_1_1_2 instead.
    				node.setOutputMetaclass(IInterface.class);
    				node.setParameter("sort", false);
    				node.setParameter("outputStereotype", "None");
    				node.setParameter("relation", "Owner");
    				node.setParameter("sequenceMode", true);
    				node.setParameter("inputStereotype", "None");
    				
    				INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
    				AbstractList<IElement> selectedElements = behavior.navigate(node, element, index, max, iterationContext);
    				filterNodoc(selectedElements);
    				for(int i=0;i<selectedElements.size();i++) {
    					iterationContext.addContext(new IterationContext(selectedElements.get(i)));
    					IElement selectedElementsI = selectedElements.get(i);
    					m9_1_1_1_1_1_3_1(selectedElementsI, i, selectedElements.size(), iterationContext);
    					m9_1_1_1_1_1_3_2(selectedElementsI, i, selectedElements.size(), iterationContext);
    					iterationContext.removeContext();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_1_1_1_3", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_1_1_1_3_1(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    				
    				node.setContext(activationContext);
    				// The apostrophe is escaped, but the node still receives a plain apostrophe,
    				// so the text reads "dans l'interface " with its trailing space.
    				node.setParameter("text", "dans l\'interface ");
    				node.setParameter("characterStyle", "Emphaseple");
    					
    				IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    				behavior.beginProduction(node, element, index, max, iterationContext);
    				if(behavior.endProduction(node, iterationContext)) {
    					activationContext.incrementProductionCount();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_1_1_1_3_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_1_1_1_3_2(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
    				
    				node.setContext(activationContext);
    				node.setParameter("text", "$Name");
    					
    				IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    				behavior.beginProduction(node, element, index, max, iterationContext);
    				if(behavior.endProduction(node, iterationContext)) {
    					activationContext.incrementProductionCount();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_1_1_1_3_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  /**
   * This method matches m9_1_1_1_1_1_2 and m9_1_1_1_1_1_3 except for the output metaclass, here
   * IDataType; for each owner of the operation it writes a lead-in text followed by a reference to
   * that owner.
   */
  private void m9_1_1_1_1_1_4(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    				
    				node.setContext(activationContext);
    				// The input metaclass is IOperation, so each owner found here is the element
    				// that contains the operation.
    				node.setInputMetaclass(IOperation.class);
    				node.setOutputMetaclass(IDataType.class);
    				node.setParameter("sort", false);
    				node.setParameter("outputStereotype", "None");
    				node.setParameter("relation", "Owner");
    				node.setParameter("sequenceMode", true);
    				node.setParameter("inputStereotype", "None");
    				
    				INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
    				AbstractList<IElement> selectedElements = behavior.navigate(node, element, index, max, iterationContext);
    				filterNodoc(selectedElements);
    				for(int i=0;i<selectedElements.size();i++) {
    					iterationContext.addContext(new IterationContext(selectedElements.get(i)));
    					IElement selectedElementsI = selectedElements.get(i);
    					// The lead-in text must be produced before the reference, because the
    					// order of these two calls is the order of the output.
    					m9_1_1_1_1_1_4_1(selectedElementsI, i, selectedElements.size(), iterationContext);
    					m9_1_1_1_1_1_4_2(selectedElementsI, i, selectedElements.size(), iterationContext);
    					iterationContext.removeContext();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_1_1_1_4", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_1_1_1_4_1(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    				
    				node.setContext(activationContext);
    				// The trailing space in this text keeps it apart from the $Name reference
    				// written right after it.
    				node.setParameter("text", "dans le type ");
    				node.setParameter("characterStyle", "Emphaseple");
    					
    				IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    				behavior.beginProduction(node, element, index, max, iterationContext);
    				if(behavior.endProduction(node, iterationContext)) {
    					activationContext.incrementProductionCount();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_1_1_1_4_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_1_1_1_4_2(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
    				
    				node.setContext(activationContext);
    				node.setParameter("text", "$Name");
    					
    				IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    				behavior.beginProduction(node, element, index, max, iterationContext);
    				if(behavior.endProduction(node, iterationContext)) {
    					activationContext.incrementProductionCount();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_1_1_1_4_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_2(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				// The diagram is produced with the element's $Name as its caption, and it
    				// counts only when endProduction returns true.
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
    				
    				node.setContext(activationContext);
    				node.setParameter("paragraphStyle", "Normal");
    				node.setParameter("caption", "$Name");
    					
    				IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    				behavior.beginProduction(node, element, index, max, iterationContext);
    				if(behavior.endProduction(node, iterationContext)) {
    					activationContext.incrementProductionCount();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_3(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
    				
    				node.setContext(activationContext);
    				node.setInputMetaclass(IModelElement.class);
    				// Only notes named "description" are selected from the model element, and each
    				// one is passed to m9_1_1_3_1, which writes its $Content as a paragraph.
    				node.setOutputMetaclass(INote.class);
    				node.setParameter("noteName", "description");
    				node.setParameter("sort", false);
    				node.setParameter("sequenceMode", true);
    				
    				INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
    				AbstractList<IElement> selectedElements = behavior.navigate(node, element, index, max, iterationContext);
    				filterNodoc(selectedElements);
    				// If no description note remains after filtering, the loop body never runs and
    				// nothing is written for this element.
    				for(int i=0;i<selectedElements.size();i++) {
    					iterationContext.addContext(new IterationContext(selectedElements.get(i)));
    					IElement selectedElementsI = selectedElements.get(i);
    					m9_1_1_3_1(selectedElementsI, i, selectedElements.size(), iterationContext);
    					iterationContext.removeContext();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_3", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_3_1(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    				
    				node.setContext(activationContext);
    				node.setParameter("text", "$Content");
    				node.setParameter("paragraphStyle", "Texte");
    				node.setParameter("characterStyle", "Policepardfaut");
    				// With removeEmptyParagraph set to false, a note whose content is empty still
    				// yields a paragraph.
    				node.setParameter("removeEmptyParagraph", false);
    					
    				IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    				behavior.beginProduction(node, element, index, max, iterationContext);
    				if(behavior.endProduction(node, iterationContext)) {
    					activationContext.incrementProductionCount();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_3_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m10(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    // Like every method here, m10 rethrows a TemplateNodeException unchanged and wraps any other
    // exception in a new one tagged with its own node id, so the id names the innermost node that
    // failed.
    try{{m10_1(element, index, max, iterationContext); }}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("10", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m10_1(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    				
    				node.setContext(activationContext);
    				// Input and output are both IModelTree with the "Owner" relation, so this step
    				// moves from the current element to its owner, and the same settings in
    				// m10_1_1_1 keep climbing from there.
    				node.setInputMetaclass(IModelTree.class);
    				node.setOutputMetaclass(IModelTree.class);
    				node.setParameter("sort", false);
    				node.setParameter("outputStereotype", "None");
    				node.setParameter("relation", "Owner");
    				node.setParameter("sequenceMode", true);
    				node.setParameter("inputStereotype", "None");
    				
    				INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
    				AbstractList<IElement> selectedElements = behavior.navigate(node, element, index, max, iterationContext);
    				// The filter runs before the loop, so the size passed to the children as max
    				// is the size after filtering; for example, if 3 owners come back and 1 is
    				// removed, the children see max 2 and indices 0 and 1.
    				filterNodoc(selectedElements);
    				for(int i=0;i<selectedElements.size();i++) {
    					// Every addContext is paired with a removeContext after the children run;
    					// an exception thrown in between leaves the pushed context in place and
    					// propagates out of this method.
    					iterationContext.addContext(new IterationContext(selectedElements.get(i)));
    					IElement selectedElementsI = selectedElements.get(i);
    					// The child receives the position i and the list size, not the index and
    					// max of this method's own caller.
    					m10_1_1(selectedElementsI, i, selectedElements.size(), iterationContext);
    					iterationContext.removeContext();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("10_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m10_1_1(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    				
    				node.setContext(activationContext);
    				node.setParameter("text", "provient de $Class ");
    				node.setParameter("paragraphStyle", "Soustitre");
    				node.setParameter("characterStyle", "Emphaseple");
    				node.setParameter("removeEmptyParagraph", false);
    					
    				IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    				behavior.beginProduction(node, element, index, max, iterationContext);
    					
    				// These three calls run between beginProduction and endProduction of the
    				// "provient de $Class " paragraph, so whatever they produce lands inside that
    				// paragraph rather than after it.
    				m10_1_1_1(element, index, max, iterationContext);
    						
    				m10_1_1_2(element, index, max, iterationContext);
    				m10_1_1_3(element, index, max, iterationContext);
    				// The paragraph counts toward the production count only when endProduction
    				// returns true; beginProduction alone never increments it.
    				if(behavior.endProduction(node, iterationContext)) {
    					activationContext.incrementProductionCount();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("10_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m10_1_1_1(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    				
    				node.setContext(activationContext);
    				node.setInputMetaclass(IModelTree.class);
    				node.setOutputMetaclass(IModelTree.class);
    				node.setParameter("sort", false);
    				node.setParameter("outputStereotype", "None");
    				node.setParameter("relation", "Owner");
    				node.setParameter("sequenceMode", true);
    				node.setParameter("inputStereotype", "None");
    				
    				INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
    				AbstractList<IElement> selectedElements = behavior.navigate(node, element, index, max, iterationContext);
    				filterNodoc(selectedElements);
    				for(int i=0;i<selectedElements.size();i++) {
    					iterationContext.addContext(new IterationContext(selectedElements.get(i)));
    					IElement selectedElementsI = selectedElements.get(i);
    					// recurses up the owner chain before writing this owner
    					m10_1_1_1(selectedElementsI, i, selectedElements.size(), iterationContext);
    					m10_1_1_1_2(selectedElementsI, i, selectedElements.size(), iterationContext);
    					m10_1_1_1_3(selectedElementsI, i, selectedElements.size(), iterationContext);
    					iterationContext.removeContext();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("10_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
}
