package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template whose private methods are named after their position in a node tree; each one builds a
 * single navigation or production node, runs it for the current element, then calls its child
 * methods. A method named with an extra "_n" suffix is a child of the method without it.
 */
public class BusinessEntitiesCatalog implements ITemplate {
    private ActivationContext activationContext;
    private Logger logger;

    private void m5_1_1_1_1_1_3_1(IElement element, int anIterationIndex,
            int anIterationMax, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
                NodeInstance character = new NodeInstance();
                character.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
                character.setContext(this.activationContext);
                // The trailing space in "Class " separates it from the name written next.
                character.setParameter("text", "Class ");
                character.setParameter("characterStyle", "Emphaseple");
                IProductionBehavior characterBehavior = ((IProductionBehavior) character.getNodeType().getNodeBehavior());
                    characterBehavior.beginProduction(character, element, anIterationIndex, anIterationMax, iterationContext);
                    // The production count is incremented only when endProduction reports true, so
                    // it counts completed productions rather than every node that was begun.
                    if (characterBehavior.endProduction(character, iterationContext)) {
                        this.activationContext.incrementProductionCount();
                    }
        	} catch (TemplateNodeException e) {
    		throw e;
    		} catch (Exception e) {
    		    logger.debug(e);
    			throw new TemplateNodeException("5_1_1_1_1_1_3_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
    		}
    }
    private void m5_1_1_1_1_1_3_2(IElement element, int anIterationIndex,
            int anIterationMax, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
                NodeInstance reference = new NodeInstance();
                reference.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
                reference.setContext(this.activationContext);
                // "$Name" is expanded against the element passed to beginProduction, so each call
                // writes the name of the current iteration element.
                reference.setParameter("text", "$Name");
                IProductionBehavior referenceBehavior = ((IProductionBehavior) reference.getNodeType().getNodeBehavior());
                    referenceBehavior.beginProduction(reference, element, anIterationIndex, anIterationMax, iterationContext);
                    if (referenceBehavior.endProduction(reference, iterationContext)) {
                        this.activationContext.incrementProductionCount();
                    }
        	} catch (TemplateNodeException e) {
    		throw e;
    		} catch (Exception e) {
    		    logger.debug(e);
    			throw new TemplateNodeException("5_1_1_1_1_1_3_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
    		}
    }
    private void m5_1_1_1_1_1_3_3(IElement element, int anIterationIndex,
            int anIterationMax, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
                NodeInstance reference = new NodeInstance();
                reference.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
                reference.setContext(this.activationContext);
                reference.setParameter("text", "$Name");
                IProductionBehavior referenceBehavior = ((IProductionBehavior) reference.getNodeType().getNodeBehavior());
                    referenceBehavior.beginProduction(reference, element, anIterationIndex, anIterationMax, iterationContext);
                    if (referenceBehavior.endProduction(reference, iterationContext)) {
                        this.activationContext.incrementProductionCount();
                    }
        	} catch (TemplateNodeException e) {
    		throw e;
    		} catch (Exception e) {
    		    logger.debug(e);
    			throw new TemplateNodeException("5_1_1_1_1_1_3_3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
    		}
    }
	private void m5_1_1_2(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance diagram = new NodeInstance();
				diagram.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
				diagram.setContext(this.activationContext);
				diagram.setParameter("paragraphStyle", "Normal");
				// The diagram caption is taken from the element's name through "$Name".
				diagram.setParameter("caption", "$Name");
				IProductionBehavior diagramBehavior = ((IProductionBehavior) diagram.getNodeType().getNodeBehavior());
					diagramBehavior.beginProduction(diagram, element, anIterationIndex, anIterationMax, iterationContext);
					if (diagramBehavior.endProduction(diagram, iterationContext)) {
						this.activationContext.incrementProductionCount();
					}
    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("5_1_1_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

	/**
	 * Navigates from the element to its notes named "description" and writes each one as a
	 * separate paragraph through m5_1_1_3_1. An element with no such note produces no output here.
	 */
	private void m5_1_1_3(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance noteNavigation = new NodeInstance();
				noteNavigation.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
				noteNavigation.setContext(this.activationContext);
				noteNavigation.setInputMetaclass(IModelElement.class);
				noteNavigation.setOutputMetaclass(INote.class);
				noteNavigation.setParameter("noteName", "description");
				noteNavigation.setParameter("sort", false);
				noteNavigation.setParameter("sequenceMode", true);
				
				INavigationBehavior noteNavigationBehavior = (INavigationBehavior) noteNavigation.getNodeType().getNodeBehavior();
				AbstractList<IElement> noteNavigationResult = noteNavigationBehavior.navigate(noteNavigation, element, anIterationIndex, anIterationMax, iterationContext);
				// filterNodoc changes the result list in place before the loop, so the loop index
				// and the size passed as anIterationMax refer to the filtered list, not the raw
				// navigation result.
				this.filterNodoc(noteNavigationResult);
				// Each iteration pushes a context for the current item and pops it after the child
				// call. If the child throws, removeContext is skipped and the exception propagates
				// with the pushed context still on the stack.
				for (int i = 0; i < noteNavigationResult.size(); i++) {
					// The child receives the index i and the filtered size, for example 0 and 3
					// for the first of three notes, not the index and size of the enclosing
					// iteration.
					IterationContext iterationContextNoteNavigation = new IterationContext((IElement)noteNavigationResult.get(i));
					iterationContext.addContext(iterationContextNoteNavigation);
					this.m5_1_1_3_1((IElement)noteNavigationResult.get(i), i, noteNavigationResult.size(), iterationContext);
					iterationContext.removeContext();
				}

    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("5_1_1_3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

	private void m5_1_1_3_1(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance paragraph = new NodeInstance();
				paragraph.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
				paragraph.setContext(this.activationContext);
				// "$Content" writes the content of the current note element, not of the element
				// that owns it.
				paragraph.setParameter("text", "$Content");
				paragraph.setParameter("paragraphStyle", "Texte");
				paragraph.setParameter("characterStyle", "Policepardfaut");
				// With removeEmptyParagraph false, a note with empty content still produces an
				// empty paragraph.
				paragraph.setParameter("removeEmptyParagraph", false);
				IProductionBehavior paragraphBehavior = ((IProductionBehavior) paragraph.getNodeType().getNodeBehavior());
					paragraphBehavior.beginProduction(paragraph, element, anIterationIndex, anIterationMax, iterationContext);
					if (paragraphBehavior.endProduction(paragraph, iterationContext)) {
						this.activationContext.incrementProductionCount();
					}
    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("5_1_1_3_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

	/**
	 * Grouping node with no output of its own; it only delegates to m6_1, and the try block adds
	 * this node's identifier to unexpected failures.
	 */
	private void m6(IElement element, int anIterationIndex, int anIterationMax,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
				
				this.m6_1(element, anIterationIndex, anIterationMax, iterationContext);
					
    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("6", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

	/**
	 * Navigates from the element to its owner and writes one "from ..." subtitle paragraph per
	 * owner found. An element without an owner produces no subtitle.
	 */
	private void m6_1(IElement element, int anIterationIndex, int anIterationMax,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
				NodeInstance smartNavigation = new NodeInstance();
				smartNavigation.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
				smartNavigation.setContext(this.activationContext);
				smartNavigation.setInputMetaclass(IModelTree.class);
				smartNavigation.setOutputMetaclass(IModelTree.class);
				smartNavigation.setParameter("sort", false);
				smartNavigation.setParameter("outputStereotype", "None");
				smartNavigation.setParameter("relation", "Owner");
				smartNavigation.setParameter("sequenceMode", true);
				smartNavigation.setParameter("inputStereotype", "None");
				
				INavigationBehavior smartNavigationBehavior = (INavigationBehavior) smartNavigation.getNodeType().getNodeBehavior();
				AbstractList<IElement> smartNavigationResult = smartNavigationBehavior.navigate(smartNavigation, element, anIterationIndex, anIterationMax, iterationContext);
				this.filterNodoc(smartNavigationResult);
				for (int i = 0; i < smartNavigationResult.size(); i++) {
					IterationContext iterationContextSmartNavigation = new IterationContext((IElement)smartNavigationResult.get(i));
					iterationContext.addContext(iterationContextSmartNavigation);
					this.m6_1_1((IElement)smartNavigationResult.get(i), i, smartNavigationResult.size(), iterationContext);
					iterationContext.removeContext();
				}

    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("6_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

	private void m6_1_1(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance paragraph = new NodeInstance();
				paragraph.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
				paragraph.setContext(this.activationContext);
				// The trailing space in "from $Class " separates this text from the owner names
				// written by the child calls below.
				paragraph.setParameter("text", "from $Class ");
				paragraph.setParameter("paragraphStyle", "Soustitre");
				paragraph.setParameter("characterStyle", "Emphaseple");
				paragraph.setParameter("removeEmptyParagraph", false);
				IProductionBehavior paragraphBehavior = ((IProductionBehavior) paragraph.getNodeType().getNodeBehavior());
					paragraphBehavior.beginProduction(paragraph, element, anIterationIndex, anIterationMax, iterationContext);
					
					// These three calls run between beginProduction and endProduction, so the
					// owner chain, the separator and the element name land inside the "from
					// $Class" paragraph opened above rather than after it.
					this.m6_1_1_1(element, anIterationIndex, anIterationMax, iterationContext);
					
					// m6_1_1_1 writes the owner names and m6_1_1_2 writes the "." separators, so
					// swapping these calls changes the order in which names and dots appear in the
					// paragraph.
					this.m6_1_1_2(element, anIterationIndex, anIterationMax, iterationContext);
					
					this.m6_1_1_3(element, anIterationIndex, anIterationMax, iterationContext);
					
					// endProduction runs only if no exception was thrown in between; a failure in
					// a child call leaves the paragraph begun but not ended.
					if (paragraphBehavior.endProduction(paragraph, iterationContext)) {
						this.activationContext.incrementProductionCount();
					}
    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("6_1_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

	/**
	 * Walks the Owner relation from the element and calls itself on each owner, so a class nested
	 * two packages deep yields the chain of owner names with the outermost first. The recursion
	 * ends only when navigation returns an empty list, so a model with a cyclic owner relation
	 * would never terminate.
	 */
	private void m6_1_1_1(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance smartNavigation4 = new NodeInstance();
				smartNavigation4.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
				smartNavigation4.setContext(this.activationContext);
				smartNavigation4.setInputMetaclass(IModelTree.class);
				smartNavigation4.setOutputMetaclass(IModelTree.class);
				smartNavigation4.setParameter("sort", false);
				smartNavigation4.setParameter("outputStereotype", "None");
				smartNavigation4.setParameter("relation", "Owner");
				smartNavigation4.setParameter("sequenceMode", true);
				smartNavigation4.setParameter("inputStereotype", "None");
				
				INavigationBehavior smartNavigation4Behavior = (INavigationBehavior) smartNavigation4.getNodeType().getNodeBehavior();
				AbstractList<IElement> smartNavigation4Result = smartNavigation4Behavior.navigate(smartNavigation4, element, anIterationIndex, anIterationMax, iterationContext);
				this.filterNodoc(smartNavigation4Result);
				for (int i = 0; i < smartNavigation4Result.size(); i++) {
					IterationContext iterationContextSmartNavigation4 = new IterationContext((IElement)smartNavigation4Result.get(i));
					iterationContext.addContext(iterationContextSmartNavigation4);
					IElement owner = (IElement)smartNavigation4Result.get(i);
					
					// Recurses up the owner chain first, so the outermost owner is written first
					this.m6_1_1_1(owner, i, smartNavigation4Result.size(), iterationContext);
					
					this.m6_1_1_1_2(owner, i, smartNavigation4Result.size(), iterationContext);
					
					this.m6_1_1_1_3(owner, i, smartNavigation4Result.size(), iterationContext);
					iterationContext.removeContext();
				}

    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("6_1_1_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

	/**
	 * For each owner of the element, writes one "." separator, so an element with one owner
	 * produces a single dot after the owner name written by m6_1_1_1_3.
	 */
	private void m6_1_1_1_2(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance smartNavigation6 = new NodeInstance();
				smartNavigation6.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
				smartNavigation6.setContext(this.activationContext);
				smartNavigation6.setInputMetaclass(IModelTree.class);
				smartNavigation6.setOutputMetaclass(IModelTree.class);
				smartNavigation6.setParameter("sort", false);
				smartNavigation6.setParameter("outputStereotype", "None");
				smartNavigation6.setParameter("relation", "Owner");
				smartNavigation6.setParameter("sequenceMode", true);
				smartNavigation6.setParameter("inputStereotype", "None");
				
				INavigationBehavior smartNavigation6Behavior = (INavigationBehavior) smartNavigation6.getNodeType().getNodeBehavior();
				AbstractList<IElement> smartNavigation6Result = smartNavigation6Behavior.navigate(smartNavigation6, element, anIterationIndex, anIterationMax, iterationContext);
				this.filterNodoc(smartNavigation6Result);
				for (int i = 0; i < smartNavigation6Result.size(); i++) {
					IterationContext iterationContextSmartNavigation6 = new IterationContext((IElement)smartNavigation6Result.get(i));
					iterationContext.addContext(iterationContextSmartNavigation6);
					this.m6_1_1_1_2_1((IElement)smartNavigation6Result.get(i), i, smartNavigation6Result.size(), iterationContext);
					iterationContext.removeContext();
				}

    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("6_1_1_1_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }
	private void m6_1_1_1_2_1(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance character = new NodeInstance();
				character.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
				character.setContext(this.activationContext);
				character.setParameter("text", ".");
				character.setParameter("characterStyle", "Emphaseple");
				IProductionBehavior characterBehavior = ((IProductionBehavior) character.getNodeType().getNodeBehavior());
					characterBehavior.beginProduction(character, element, anIterationIndex, anIterationMax, iterationContext);
					if (characterBehavior.endProduction(character, iterationContext)) {
						this.activationContext.incrementProductionCount();
					}
    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("6_1_1_1_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }
	private void m6_1_1_1_3(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance character = new NodeInstance();
				character.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
				character.setContext(this.activationContext);
				character.setParameter("text", "$Name");
				character.setParameter("characterStyle", "Emphaseple");
				IProductionBehavior characterBehavior = ((IProductionBehavior) character.getNodeType().getNodeBehavior());
					characterBehavior.beginProduction(character, element, anIterationIndex, anIterationMax, iterationContext);
					if (characterBehavior.endProduction(character, iterationContext)) {
						this.activationContext.incrementProductionCount();
					}
    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("6_1_1_1_3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }
	private void m6_1_1_2(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance smartNavigation9 = new NodeInstance();
				smartNavigation9.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
				smartNavigation9.setContext(this.activationContext);
				smartNavigation9.setInputMetaclass(IModelTree.class);
				smartNavigation9.setOutputMetaclass(IModelTree.class);
				smartNavigation9.setParameter("sort", false);
				smartNavigation9.setParameter("outputStereotype", "None");
				smartNavigation9.setParameter("relation", "Owner");
				smartNavigation9.setParameter("sequenceMode", true);
				smartNavigation9.setParameter("inputStereotype", "None");
				
				INavigationBehavior smartNavigation9Behavior = (INavigationBehavior) smartNavigation9.getNodeType().getNodeBehavior();
				AbstractList<IElement> smartNavigation9Result = smartNavigation9Behavior.navigate(smartNavigation9, element, anIterationIndex, anIterationMax, iterationContext);
				this.filterNodoc(smartNavigation9Result);
				for (int i = 0; i < smartNavigation9Result.size(); i++) {
					IterationContext iterationContextSmartNavigation9 = new IterationContext((IElement)smartNavigation9Result.get(i));
					iterationContext.addContext(iterationContextSmartNavigation9);
					this.m6_1_1_2_1((IElement)smartNavigation9Result.get(i), i, smartNavigation9Result.size(), iterationContext);
					iterationContext.removeContext();
				}

    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("6_1_1_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }
	private void m6_1_1_2_1(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance character = new NodeInstance();
				character.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
				character.setContext(this.activationContext);
				character.setParameter("text", ".");
				character.setParameter("characterStyle", "Emphaseple");
				IProductionBehavior characterBehavior = ((IProductionBehavior) character.getNodeType().getNodeBehavior());
					characterBehavior.beginProduction(character, element, anIterationIndex, anIterationMax, iterationContext);
					if (characterBehavior.endProduction(character, iterationContext)) {
						this.activationContext.incrementProductionCount();
					}
    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("6_1_1_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }
	private void m6_1_1_3(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance character = new NodeInstance();
				character.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
				character.setContext(this.activationContext);
				character.setParameter("text", "$Name");
				character.setParameter("characterStyle", "Emphaseple");
				IProductionBehavior characterBehavior = ((IProductionBehavior) character.getNodeType().getNodeBehavior());
					characterBehavior.beginProduction(character, element, anIterationIndex, anIterationMax, iterationContext);
					if (characterBehavior.endProduction(character, iterationContext)) {
						this.activationContext.incrementProductionCount();
					}
    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("6_1_1_3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

	/**
	 * Grouping node with no output of its own; it only delegates to m7_1, and the try block adds
	 * this node's identifier to unexpected failures.
	 */
	private void m7(IElement element, int anIterationIndex, int anIterationMax,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
				
				this.m7_1(element, anIterationIndex, anIterationMax, iterationContext);
					
    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("7", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

	/**
	 * Navigates from a namespace to the behaviors it owns and runs the four child nodes, in order,
	 * for each behavior. The order of these calls fixes the order of their output in the document.
	 */
	private void m7_1(IElement element, int anIterationIndex, int anIterationMax,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
				NodeInstance smartNavigation = new NodeInstance();
				smartNavigation.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
				smartNavigation.setContext(this.activationContext);
				smartNavigation.setInputMetaclass(INameSpace.class);
				smartNavigation.setOutputMetaclass(IBehavior.class);
				smartNavigation.setParameter("sort", false);
				smartNavigation.setParameter("outputStereotype", "None");
				smartNavigation.setParameter("relation", "OwnedBehavior");
				smartNavigation.setParameter("sequenceMode", true);
				smartNavigation.setParameter("inputStereotype", "None");
				
				INavigationBehavior smartNavigationBehavior = (INavigationBehavior) smartNavigation.getNodeType().getNodeBehavior();
				AbstractList<IElement> smartNavigationResult = smartNavigationBehavior.navigate(smartNavigation, element, anIterationIndex, anIterationMax, iterationContext);
				this.filterNodoc(smartNavigationResult);
				for (int i = 0; i < smartNavigationResult.size(); i++) {
					IterationContext iterationContextSmartNavigation = new IterationContext((IElement)smartNavigationResult.get(i));
					iterationContext.addContext(iterationContextSmartNavigation);
					
					this.m7_1_1((IElement)smartNavigationResult.get(i), i, smartNavigationResult.size(), iterationContext);
					
					this.m7_1_2((IElement)smartNavigationResult.get(i), i, smartNavigationResult.size(), iterationContext);
					
					this.m7_1_3((IElement)smartNavigationResult.get(i), i, smartNavigationResult.size(), iterationContext);
					
					this.m7_1_4((IElement)smartNavigationResult.get(i), i, smartNavigationResult.size(), iterationContext);
					iterationContext.removeContext();
				}

    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("7_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

	/**
	 * Keeps only the behaviors that are activities and runs the four child nodes for each of them,
	 * so any other kind of behavior produces nothing here.
	 */
	private void m7_1_1(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance activity = new NodeInstance();
				activity.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
				activity.setContext(this.activationContext);
				activity.setInputMetaclass(IActivity.class);
				activity.setOutputMetaclass(IActivity.class);
				activity.setParameter("sort", false);
				// An empty nameFilter is passed together with the "None" stereotype filters; the
				// filter node receives them as they stand.
				activity.setParameter("nameFilter", "");
				activity.setParameter("sequenceMode", true);
				activity.setParameter("parentFilterStereotype", "None");
				activity.setParameter("inputStereotype", "None");
				
				INavigationBehavior activityBehavior = (INavigationBehavior) activity.getNodeType().getNodeBehavior();
				AbstractList<IElement> activityResult = activityBehavior.navigate(activity, element, anIterationIndex, anIterationMax, iterationContext);
				this.filterNodoc(activityResult);
				for (int i = 0; i < activityResult.size(); i++) {
					IterationContext iterationContextActivity = new IterationContext((IElement)activityResult.get(i));
					iterationContext.addContext(iterationContextActivity);
					
					this.m7_1_1_1((IElement)activityResult.get(i), i, activityResult.size(), iterationContext);
					
					this.m7_1_1_2((IElement)activityResult.get(i), i, activityResult.size(), iterationContext);
					
					this.m7_1_1_3((IElement)activityResult.get(i), i, activityResult.size(), iterationContext);
					
					this.m7_1_1_4((IElement)activityResult.get(i), i, activityResult.size(), iterationContext);
					iterationContext.removeContext();
				}

    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

}
