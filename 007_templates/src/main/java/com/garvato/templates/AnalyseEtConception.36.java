package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template built from navigation and production nodes, covering
 * among others communication interactions, interactions and state machines.
 */
public class AnalyseEtConception implements ITemplate {

    private Logger logger;
    private ActivationContext activationContext = null;

	/**
     * Dependant du nœud : 13_1_1_2_1_3
     */
    private void m13_1_1_2_1_3(IElement theElement, int index, int occ, IterationContext currentContext) throws TemplateNodeException { 
      	// on commence un nouveau contexte d'iteration
     	try {
     	  NodeInstance nodeInstance = new NodeInstance();
     	  nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
     	  nodeInstance.setContext(this.activationContext);
		  nodeInstance.setInputMetaclass(ICommunicationInteraction.class);
		  nodeInstance.setOutputMetaclass(IAbstractDiagram.class);
		  nodeInstance.setParameter("sort",false);
		  nodeInstance.setParameter("outputStereotype","None");
		  nodeInstance.setParameter("relation","product");
		  nodeInstance.setParameter("sequenceMode",true);
		  nodeInstance.setParameter("inputStereotype","None");
          INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
          AbstractList<IElement> result = behavior.navigate(nodeInstance, theElement, index, occ, currentContext);
          
            // filterNodoc runs before the loop, so index and occ passed to the children count only
            // the elements that survive it, not the raw navigation result.
            this.filterNodoc(result);
            for (int i=0; i<result.size(); i++) {
              // Every pushed IterationContext is popped after the children return, keeping the
              // context stack balanced for the caller; if a child throws, the pop is skipped and
              // the exception leaves this method through the catch blocks below.
              currentContext.addContext(new IterationContext(result.get(i)));
              // Each child gets the position i and the total result.size() of the filtered list,
              // so with three diagrams left after filtering the children see (0,3), (1,3) and
              // (2,3).
              m13_1_1_2_1_3_1(result.get(i), i, result.size(), currentContext);
              // The diagram is produced before its description notes, so each diagram is followed
              // by its own description paragraphs rather than preceded by them.
              m13_1_1_2_1_3_2(result.get(i), i, result.size(), currentContext);
              currentContext.removeContext();
            }
     	} catch (TemplateNodeException e) {
 			// A TemplateNodeException from a child is rethrown as is, so the node identifier it
 			// carries stays that of the deepest failing node instead of being replaced by this
 			// one.
 			throw e;
        } catch (Exception e) {
            logger.debug(e);
            // Any other exception is logged at debug level only and wrapped with this node's
            // identifier and the template name; the original stack trace survives only in the
            // debug log, since only its localized message is passed on.
            throw new TemplateNodeException("13_1_1_2_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
     }
     
	/**
     * Dependant du nœud : 13_1_1_2_1_3_1
     */
    private void m13_1_1_2_1_3_1(IElement theElement, int index, int occ, IterationContext currentContext) throws TemplateNodeException { 
     	try {
     	  NodeInstance nodeInstance = new NodeInstance();
     	  nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
     	  nodeInstance.setContext(this.activationContext);
		  nodeInstance.setParameter("paragraphStyle","Normal");
		  // The caption "$Name" is a template expression resolved against the current element at
		  // production time.
		  nodeInstance.setParameter("caption","$Name");
          IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
          behavior.beginProduction(nodeInstance, theElement, index, occ, currentContext);

            // The count is incremented only when endProduction reports that output was created, so
            // an empty diagram production does not count.
            boolean productionCreated = behavior.endProduction(nodeInstance, currentContext);
            if (productionCreated) {              this.activationContext.incrementProductionCount();
            }
     	} catch (TemplateNodeException e) {
 			throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_2_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
     }
     
	/**
     * Dependant du nœud : 13_1_1_2_1_3_2
     */
    private void m13_1_1_2_1_3_2(IElement theElement, int index, int occ, IterationContext currentContext) throws TemplateNodeException { 
      	// on commence un nouveau contexte d'iteration
     	try {
     	  NodeInstance nodeInstance = new NodeInstance();
     	  nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
     	  nodeInstance.setContext(this.activationContext);
		  nodeInstance.setInputMetaclass(IModelElement.class);
		  nodeInstance.setOutputMetaclass(INote.class);
		  nodeInstance.setParameter("noteName","description");
		  nodeInstance.setParameter("sort",false);
		  nodeInstance.setParameter("sequenceMode",true);
          INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
          AbstractList<IElement> result = behavior.navigate(nodeInstance, theElement, index, occ, currentContext);
          
            // Notes filtered out here are never iterated, so occ counts only the notes kept.
            this.filterNodoc(result);
            for (int i=0; i<result.size(); i++) {
              currentContext.addContext(new IterationContext(result.get(i)));
              // Each description note yields one paragraph carrying its content; an element
              // without a description note produces no paragraph at all, since the loop body never
              // runs on an empty list.
              m13_1_1_2_1_3_2_1(result.get(i), i, result.size(), currentContext);
              currentContext.removeContext();
            }
     	} catch (TemplateNodeException e) {
 			throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_2_1_3_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
     }
     
	/**
     * Dependant du nœud : 13_1_1_2_1_3_2_1
     */
    private void m13_1_1_2_1_3_2_1(IElement theElement, int index, int occ, IterationContext currentContext) throws TemplateNodeException { 
     	try {
     	  NodeInstance nodeInstance = new NodeInstance();
     	  nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
     	  nodeInstance.setContext(this.activationContext);
		  // "$Content" is expanded from the current note; removeEmptyParagraph is false, so a note
		  // with empty content still emits an empty paragraph.
		  nodeInstance.setParameter("text","$Content");
		  nodeInstance.setParameter("paragraphStyle","Normal");
		  nodeInstance.setParameter("characterStyle","None");
		  nodeInstance.setParameter("removeEmptyParagraph",false);
          IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
          behavior.beginProduction(nodeInstance, theElement, index, occ, currentContext);

            boolean productionCreated = behavior.endProduction(nodeInstance, currentContext);
            if (productionCreated) {              this.activationContext.incrementProductionCount();
            }
     	} catch (TemplateNodeException e) {
 			throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_2_1_3_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
     }
     
	/**
     * Dependant du nœud : 13_1_1_3
     */
    private void m13_1_1_3(IElement theElement, int index, int occ, IterationContext currentContext) throws TemplateNodeException { 
      	// on commence un nouveau contexte d'iteration
     	try {
     	  NodeInstance nodeInstance = new NodeInstance();
     	  nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
     	  nodeInstance.setContext(this.activationContext);
		  nodeInstance.setInputMetaclass(IInteraction.class);
		  nodeInstance.setOutputMetaclass(IInteraction.class);
		  nodeInstance.setParameter("sort",false);
		  // An empty nameFilter leaves names unrestricted, so the filter selects purely by the
		  // IInteraction metaclass given as input and output.
		  nodeInstance.setParameter("nameFilter","");
		  nodeInstance.setParameter("sequenceMode",true);
		  nodeInstance.setParameter("parentFilterStereotype","None");
		  nodeInstance.setParameter("inputStereotype","None");
          INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
          AbstractList<IElement> result = behavior.navigate(nodeInstance, theElement, index, occ, currentContext);
          
            this.filterNodoc(result);
            for (int i=0; i<result.size(); i++) {
              currentContext.addContext(new IterationContext(result.get(i)));
              // Each kept interaction gets its own titled section; its index and occ come from the
              // filtered list.
              m13_1_1_3_1(result.get(i), i, result.size(), currentContext);
              currentContext.removeContext();
            }
     	} catch (TemplateNodeException e) {
 			throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
     }
     
	/**
     * Dependant du nœud : 13_1_1_3_1
     */
    private void m13_1_1_3_1(IElement theElement, int index, int occ, IterationContext currentContext) throws TemplateNodeException { 
     	try {
     	  NodeInstance nodeInstance = new NodeInstance();
     	  nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
     	  nodeInstance.setContext(this.activationContext);
		  nodeInstance.setBookmark(true);
		  nodeInstance.setParameter("startOnNewPage",false);
		  // "$Name" is replaced by the interaction's name, giving a heading such as Interaction
		  // "Login".
		  nodeInstance.setParameter("text","Interaction \"$Name\"");
		  // With removeEmptySection true the heading can be dropped when nothing is produced
		  // beneath it.
		  nodeInstance.setParameter("removeEmptySection",true);
		  nodeInstance.setParameter("sectionStyle","Titre n+1");
		  nodeInstance.setParameter("numbering",true);
		  nodeInstance.setParameter("showIcon",false);
		  nodeInstance.setParameter("alternativeText","");
          IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
          behavior.beginProduction(nodeInstance, theElement, index, occ, currentContext);
            // The section's children run between beginProduction and endProduction, so their
            // output lands inside this section; they receive the section's element, index and occ,
            // not new ones.
            m13_1_1_3_1_1(theElement, index, occ, currentContext);
            // This child writes an empty-text paragraph between the description and the diagrams;
            // removeEmptyParagraph is false there, so the blank paragraph is kept.
            m13_1_1_3_1_2(theElement, index, occ, currentContext);
            m13_1_1_3_1_3(theElement, index, occ, currentContext);

            // endProduction reports whether anything was actually written; with removeEmptySection
            // set to true an interaction whose children produced nothing may yield no section, and
            // then the production count is left unchanged.
            boolean productionCreated = behavior.endProduction(nodeInstance, currentContext);
            if (productionCreated) {              this.activationContext.incrementProductionCount();
            }
     	} catch (TemplateNodeException e) {
 			throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
     }
     
	/**
     * Dependant du nœud : 13_1_1_3_1_1
     */
    private void m13_1_1_3_1_1(IElement theElement, int index, int occ, IterationContext currentContext) throws TemplateNodeException { 
      	// on commence un nouveau contexte d'iteration
     	try {
     	  NodeInstance nodeInstance = new NodeInstance();
     	  nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
     	  nodeInstance.setContext(this.activationContext);
		  nodeInstance.setInputMetaclass(IModelElement.class);
		  nodeInstance.setOutputMetaclass(INote.class);
		  nodeInstance.setParameter("noteName","description");
		  nodeInstance.setParameter("sort",false);
		  nodeInstance.setParameter("sequenceMode",true);
          INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
          AbstractList<IElement> result = behavior.navigate(nodeInstance, theElement, index, occ, currentContext);
          
            this.filterNodoc(result);
            for (int i=0; i<result.size(); i++) {
              currentContext.addContext(new IterationContext(result.get(i)));
              m13_1_1_3_1_1_1(result.get(i), i, result.size(), currentContext);
              currentContext.removeContext();
            }
     	} catch (TemplateNodeException e) {
 			throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
     }
     
	/**
     * Dependant du nœud : 13_1_1_3_1_1_1
     */
    private void m13_1_1_3_1_1_1(IElement theElement, int index, int occ, IterationContext currentContext) throws TemplateNodeException { 
     	try {
     	  NodeInstance nodeInstance = new NodeInstance();
     	  nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
     	  nodeInstance.setContext(this.activationContext);
		  nodeInstance.setParameter("text","$Content");
		  nodeInstance.setParameter("paragraphStyle","Normal");
		  nodeInstance.setParameter("characterStyle","None");
		  nodeInstance.setParameter("removeEmptyParagraph",false);
          IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
          behavior.beginProduction(nodeInstance, theElement, index, occ, currentContext);

            boolean productionCreated = behavior.endProduction(nodeInstance, currentContext);
            if (productionCreated) {              this.activationContext.incrementProductionCount();
            }
     	} catch (TemplateNodeException e) {
 			throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_3_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
     }
     
	/**
     * Dependant du nœud : 13_1_1_3_1_2
     */
    private void m13_1_1_3_1_2(IElement theElement, int index, int occ, IterationContext currentContext) throws TemplateNodeException { 
     	try {
     	  NodeInstance nodeInstance = new NodeInstance();
     	  nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
     	  nodeInstance.setContext(this.activationContext);
		  // The empty text with removeEmptyParagraph false yields a blank separating paragraph on
		  // purpose.
		  nodeInstance.setParameter("text","");
		  nodeInstance.setParameter("paragraphStyle","Normal");
		  nodeInstance.setParameter("characterStyle","None");
		  nodeInstance.setParameter("removeEmptyParagraph",false);
          IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
          behavior.beginProduction(nodeInstance, theElement, index, occ, currentContext);

            boolean productionCreated = behavior.endProduction(nodeInstance, currentContext);
            if (productionCreated) {              this.activationContext.incrementProductionCount();
            }
     	} catch (TemplateNodeException e) {
 			throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_3_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
     }
     
	/**
     * Dependant du nœud : 13_1_1_3_1_3
     */
    private void m13_1_1_3_1_3(IElement theElement, int index, int occ, IterationContext currentContext) throws TemplateNodeException { 
      	// on commence un nouveau contexte d'iteration
     	try {
     	  NodeInstance nodeInstance = new NodeInstance();
     	  nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
     	  nodeInstance.setContext(this.activationContext);
		  nodeInstance.setInputMetaclass(IInteraction.class);
		  nodeInstance.setOutputMetaclass(IAbstractDiagram.class);
		  nodeInstance.setParameter("sort",false);
		  nodeInstance.setParameter("outputStereotype","None");
		  nodeInstance.setParameter("relation","product");
		  nodeInstance.setParameter("sequenceMode",true);
		  nodeInstance.setParameter("inputStereotype","None");
          INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
          AbstractList<IElement> result = behavior.navigate(nodeInstance, theElement, index, occ, currentContext);
          
            this.filterNodoc(result);
            for (int i=0; i<result.size(); i++) {
              currentContext.addContext(new IterationContext(result.get(i)));
              // Same order as for communication interactions: each diagram is followed by its own
              // description notes.
              m13_1_1_3_1_3_1(result.get(i), i, result.size(), currentContext);
              m13_1_1_3_1_3_2(result.get(i), i, result.size(), currentContext);
              currentContext.removeContext();
            }
     	} catch (TemplateNodeException e) {
 			throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_3_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
     }
     
	/**
     * Dependant du nœud : 13_1_1_3_1_3_1
     */
    private void m13_1_1_3_1_3_1(IElement theElement, int index, int occ, IterationContext currentContext) throws TemplateNodeException { 
     	try {
     	  NodeInstance nodeInstance = new NodeInstance();
     	  nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
     	  nodeInstance.setContext(this.activationContext);
		  nodeInstance.setParameter("paragraphStyle","Normal");
		  nodeInstance.setParameter("caption","$Name");
          IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
          behavior.beginProduction(nodeInstance, theElement, index, occ, currentContext);

            boolean productionCreated = behavior.endProduction(nodeInstance, currentContext);
            if (productionCreated) {              this.activationContext.incrementProductionCount();
            }
     	} catch (TemplateNodeException e) {
 			throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_3_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
     }
     
	/**
     * Dependant du nœud : 13_1_1_3_1_3_2
     */
    private void m13_1_1_3_1_3_2(IElement theElement, int index, int occ, IterationContext currentContext) throws TemplateNodeException { 
      	// on commence un nouveau contexte d'iteration
     	try {
     	  NodeInstance nodeInstance = new NodeInstance();
     	  nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
     	  nodeInstance.setContext(this.activationContext);
		  nodeInstance.setInputMetaclass(IModelElement.class);
		  nodeInstance.setOutputMetaclass(INote.class);
		  nodeInstance.setParameter("noteName","description");
		  nodeInstance.setParameter("sort",false);
		  nodeInstance.setParameter("sequenceMode",true);
          INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
          AbstractList<IElement> result = behavior.navigate(nodeInstance, theElement, index, occ, currentContext);
          
            this.filterNodoc(result);
            for (int i=0; i<result.size(); i++) {
              currentContext.addContext(new IterationContext(result.get(i)));
              m13_1_1_3_1_3_2_1(result.get(i), i, result.size(), currentContext);
              currentContext.removeContext();
            }
     	} catch (TemplateNodeException e) {
 			throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_3_1_3_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
     }
     
	/**
     * Dependant du nœud : 13_1_1_3_1_3_2_1
     */
    private void m13_1_1_3_1_3_2_1(IElement theElement, int index, int occ, IterationContext currentContext) throws TemplateNodeException { 
     	try {
     	  NodeInstance nodeInstance = new NodeInstance();
     	  nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
     	  nodeInstance.setContext(this.activationContext);
		  nodeInstance.setParameter("text","$Content");
		  nodeInstance.setParameter("paragraphStyle","Normal");
		  nodeInstance.setParameter("characterStyle","None");
		  nodeInstance.setParameter("removeEmptyParagraph",false);
          IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
          behavior.beginProduction(nodeInstance, theElement, index, occ, currentContext);

            boolean productionCreated = behavior.endProduction(nodeInstance, currentContext);
            if (productionCreated) {              this.activationContext.incrementProductionCount();
            }
     	} catch (TemplateNodeException e) {
 			throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_3_1_3_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
     }
     
	/**
     * Dependant du nœud : 13_1_1_4
     */
    private void m13_1_1_4(IElement theElement, int index, int occ, IterationContext currentContext) throws TemplateNodeException { 
      	// on commence un nouveau contexte d'iteration
     	try {
     	  NodeInstance nodeInstance = new NodeInstance();
     	  nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
     	  nodeInstance.setContext(this.activationContext);
		  nodeInstance.setInputMetaclass(IStateMachine.class);
		  nodeInstance.setOutputMetaclass(IStateMachine.class);
		  nodeInstance.setParameter("sort",false);
		  // Same filter shape as for interactions, here selecting only IStateMachine elements.
		  nodeInstance.setParameter("nameFilter","");
		  nodeInstance.setParameter("sequenceMode",true);
		  nodeInstance.setParameter("parentFilterStereotype","None");
		  nodeInstance.setParameter("inputStereotype","None");
          INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
          AbstractList<IElement> result = behavior.navigate(nodeInstance, theElement, index, occ, currentContext);
          
            this.filterNodoc(result);
            for (int i=0; i<result.size(); i++) {
              currentContext.addContext(new IterationContext(result.get(i)));
              m13_1_1_4_1(result.get(i), i, result.size(), currentContext);
              currentContext.removeContext();
            }
     	} catch (TemplateNodeException e) {
 			throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_4", "AnalyseEtConception", e.getLocalizedMessage());
        }
     }
     
	/**
     * Dependant du nœud : 13_1_1_4_1
     */
    private void m13_1_1_4_1(IElement theElement, int index, int occ, IterationContext currentContext) throws TemplateNodeException { 
     	try {
     	  NodeInstance nodeInstance = new NodeInstance();
     	  nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
     	  nodeInstance.setContext(this.activationContext);
		  nodeInstance.setBookmark(true);
		  nodeInstance.setParameter("startOnNewPage",false);
		  // The escapes encode accented letters of the French heading, and "$Name" is replaced by
		  // the state machine's name.
		  nodeInstance.setParameter("text","Machine \u00e0 \u00e9tats \"$Name\"");
		  nodeInstance.setParameter("removeEmptySection",true);
		  nodeInstance.setParameter("sectionStyle","Titre n+1");
		  nodeInstance.setParameter("numbering",true);
		  nodeInstance.setParameter("showIcon",false);
		  nodeInstance.setParameter("alternativeText","");
          IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
          behavior.beginProduction(nodeInstance, theElement, index, occ, currentContext);
            // The section calls three children in order, but only the first is shown here; its
            // description notes come first under the heading.
            m13_1_1_4_1_1(theElement, index, occ, currentContext);
            m13_1_1_4_1_2(theElement, index, occ, currentContext);
            m13_1_1_4_1_3(theElement, index, occ, currentContext);

            // As with interaction sections, the count increases only if the section was actually
            // written.
            boolean productionCreated = behavior.endProduction(nodeInstance, currentContext);
            if (productionCreated) {              this.activationContext.incrementProductionCount();
            }
     	} catch (TemplateNodeException e) {
 			throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_4_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
     }
     
	/**
     * Dependant du nœud : 13_1_1_4_1_1
     */
    private void m13_1_1_4_1_1(IElement theElement, int index, int occ, IterationContext currentContext) throws TemplateNodeException { 
      	// on commence un nouveau contexte d'iteration
     	try {
     	  NodeInstance nodeInstance = new NodeInstance();
     	  nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
     	  nodeInstance.setContext(this.activationContext);
		  nodeInstance.setInputMetaclass(IModelElement.class);
		  nodeInstance.setOutputMetaclass(INote.class);
		  nodeInstance.setParameter("noteName","description");
		  nodeInstance.setParameter("sort",false);
		  nodeInstance.setParameter("sequenceMode",true);
          INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
          AbstractList<IElement> result = behavior.navigate(nodeInstance, theElement, index, occ, currentContext);
          
            this.filterNodoc(result);
            for (int i=0; i<result.size(); i++) {
              currentContext.addContext(new IterationContext(result.get(i)));
              // One paragraph per kept description note of the state machine.
              m13_1_1_4_1_1_1(result.get(i), i, result.size(), currentContext);
              currentContext.removeContext();
            }
     	} catch (TemplateNodeException e) {
 			throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_4_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
     }
     
	/**
     * Dependant du nœud : 13_1_1_4_1_1_1
     */
    private void m13_1_1_4_1_1_1(IElement theElement, int index, int occ, IterationContext currentContext) throws TemplateNodeException { 
     	try {
     	  NodeInstance nodeInstance = new NodeInstance();
     	  nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
     	  nodeInstance.setContext(this.activationContext);
		  // Empty note content still gives a paragraph because removeEmptyParagraph is false.
		  nodeInstance.setParameter("text","$Content");
		  nodeInstance.setParameter("paragraphStyle","Normal");
		  nodeInstance.setParameter("characterStyle","None");
		  nodeInstance.setParameter("removeEmptyParagraph",false);
          IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
          behavior.beginProduction(nodeInstance, theElement, index, occ, currentContext);

            boolean productionCreated = behavior.endProduction(nodeInstance, currentContext);
            if (productionCreated) {              this.activationContext.incrementProductionCount();
            }
     	} catch (TemplateNodeException e) {
 			throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_4_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
     }
     
}
