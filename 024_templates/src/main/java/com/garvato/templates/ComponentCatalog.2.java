package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IComponent;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.statik.IPort;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class ComponentCatalog implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;
	
	/**
	 * Opens the per-component section titled from the component name. Every child node runs
	 * between beginProduction and endProduction, so their output is placed inside this section.
	 * All children receive the component itself as target, along with the caller's iteration
	 * numbers.
	 */
	private void m2_1_2_1_1(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setParameter("startOnNewPage", false);
		    nodeInstance.setParameter("text", "Component  $Name");
		    nodeInstance.setParameter("removeEmptySection", true);
		    nodeInstance.setParameter("sectionStyle", "Titre n+1");
		    nodeInstance.setParameter("numbering", true);
		    nodeInstance.setParameter("showIcon", false);
		    nodeInstance.setParameter("alternativeText", "");
		    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    // Must run before the child calls below. Moving a child after endProduction would put
	   	    // its output outside the section.
	   	    behavior.beginProduction(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
		
		 	// The order of these calls is the order of the blocks in the document: description
		 	// notes, then the bullet list, then the services heading and ports, the data heading,
		 	// diagrams and service data classes.
		 	m2_1_2_1_1_1(target, iterationNumber, iterationMaxCount, itCtx);
		 	m3(target, iterationNumber, iterationMaxCount, itCtx);
		 	m4(target, iterationNumber, iterationMaxCount, itCtx);
		 	m2_1_2_1_1_4(target, iterationNumber, iterationMaxCount, itCtx);
		 	m2_1_2_1_1_5(target, iterationNumber, iterationMaxCount, itCtx);
		 	m2_1_2_1_1_6(target, iterationNumber, iterationMaxCount, itCtx);
		 	m2_1_2_1_1_7(target, iterationNumber, iterationMaxCount, itCtx);
		 	m2_1_2_1_1_8(target, iterationNumber, iterationMaxCount, itCtx);

	 	    // The production count only grows when endProduction reports true. A section that
	 	    // produces nothing leaves the count unchanged.
	 	    if (behavior.endProduction(nodeInstance, itCtx)) {
	 	        this.activationContext.incrementProductionCount();
	 	    }

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    // Any other failure is wrapped with this node's id, so a report points at the section
		    // rather than at a child node.
		    throw new TemplateNodeException("2_1_2_1_1","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Goes through the "description" notes of the target and writes one paragraph per note, in
	 * navigation order, because sort is off.
	 */
	private void m2_1_2_1_1_1(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setInputMetaclass(IModelElement.class);
		    nodeInstance.setOutputMetaclass(INote.class);
		    nodeInstance.setParameter("noteName", "description");
		    nodeInstance.setParameter("sort", false);
		    nodeInstance.setParameter("sequenceMode", true);
		    INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    AbstractList en = behavior.navigate(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
			// The list is filtered in place before the loop, so the loop bounds and the maxCount
			// given to children reflect the filtered size.
			filterNodoc(en);
			// Each child gets its zero-based index and the list size. For example, three notes are
			// passed as (0,3), (1,3) and (2,3). An empty list produces nothing.
			for (int i = 0; i < en.size(); ++i) {
				// The element is pushed before the child call and popped right after it, so the
				// child resolves its values against the current note. Both calls must stay paired
				// one to one.
				itCtx.addContext(new IterationContext((IElement) en.get(i)));
					m2_1_2_1_1_1_1((IElement) en.get(i), i, en.size(), itCtx);
				itCtx.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_1","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the note body as a Normal paragraph. It is kept even when empty, because
	 * removeEmptyParagraph is false.
	 */
	private void m2_1_2_1_1_1_1(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setParameter("text", "$Content");
		    nodeInstance.setParameter("paragraphStyle", "Normal");
		    nodeInstance.setParameter("characterStyle", "Policepardfaut");
		    nodeInstance.setParameter("removeEmptyParagraph", false);
		    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    behavior.beginProduction(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
	 	    if (behavior.endProduction(nodeInstance, itCtx)) {
	 	        this.activationContext.incrementProductionCount();
	 	    }

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_1_1","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Fixed heading placed before the provided service ports listed by m2_1_2_1_1_5. It is written
	 * even if no port follows.
	 */
	private void m2_1_2_1_1_4(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setParameter("text", "Services defined by the component");
		    nodeInstance.setParameter("paragraphStyle", "Soustitre");
		    nodeInstance.setParameter("characterStyle", "lev");
		    nodeInstance.setParameter("removeEmptyParagraph", false);
		    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    behavior.beginProduction(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
	 	    if (behavior.endProduction(nodeInstance, itCtx)) {
	 	        this.activationContext.incrementProductionCount();
	 	    }

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_4","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	// gestion de la navigation entre le composant et les service port
	private void m2_1_2_1_1_5(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setInputMetaclass(IComponent.class);
		    nodeInstance.setOutputMetaclass(IPort.class);
		    nodeInstance.setParameter("sort", false);
		    nodeInstance.setParameter("outputStereotype", "ProvidedServiceAccess");
		    nodeInstance.setParameter("relation", "InternalStructure");
		    nodeInstance.setParameter("sequenceMode", true);
		    nodeInstance.setParameter("inputStereotype", "None");
		    INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    AbstractList en = behavior.navigate(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
			filterNodoc(en);
			for (int i = 0; i < en.size(); ++i) {
				itCtx.addContext(new IterationContext((IElement) en.get(i)));
				// Each port gets its own index and count, not the component's.
				m2_1_2_1_1_5_1((IElement) en.get(i), i, en.size(), itCtx);
				itCtx.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_5","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	// gestion de la navigation entre les service port et le namespace qui porte le service
	private void m2_1_2_1_1_5_1(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setInputMetaclass(IPort.class);
		    nodeInstance.setOutputMetaclass(INameSpace.class);
		    nodeInstance.setParameter("sort", false);
		    nodeInstance.setParameter("outputStereotype", "None");
		    nodeInstance.setParameter("relation", "Base");
		    nodeInstance.setParameter("sequenceMode", true);
		    nodeInstance.setParameter("inputStereotype", "None");
		    INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    AbstractList en = behavior.navigate(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
			filterNodoc(en);
			for (int i = 0; i < en.size(); ++i) {
				itCtx.addContext(new IterationContext((IElement) en.get(i)));
				m5((IElement) en.get(i), i, en.size(), itCtx);
				itCtx.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_5_1","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Fixed heading for the data service diagrams and classes that m2_1_2_1_1_7 and m2_1_2_1_1_8
	 * list after it.
	 */
	private void m2_1_2_1_1_6(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setParameter("text", "Data service defined by the component");
		    nodeInstance.setParameter("paragraphStyle", "Soustitre");
		    nodeInstance.setParameter("characterStyle", "lev");
		    nodeInstance.setParameter("removeEmptyParagraph", false);
		    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    behavior.beginProduction(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
	 	    if (behavior.endProduction(nodeInstance, itCtx)) {
	 	        this.activationContext.incrementProductionCount();
	 	    }

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_6","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Lists the ServiceDataDiagram static diagrams reached through the "product" relation of the
	 * target.
	 */
	private void m2_1_2_1_1_7(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setInputMetaclass(IModelElement.class);
		    nodeInstance.setOutputMetaclass(IStaticDiagram.class);
		    nodeInstance.setParameter("sort", false);
		    nodeInstance.setParameter("outputStereotype", "ServiceDataDiagram");
		    nodeInstance.setParameter("relation", "product");
		    nodeInstance.setParameter("sequenceMode", true);
		    nodeInstance.setParameter("inputStereotype", "None");
		    INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    AbstractList en = behavior.navigate(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
			filterNodoc(en);
			for (int i = 0; i < en.size(); ++i) {
				itCtx.addContext(new IterationContext((IElement) en.get(i)));
				// Both children get the same diagram inside a single context push. The image comes
				// first, then its description notes. Swapping the two calls would put the text
				// above the image.
				IElement diagram = (IElement) en.get(i);
				m2_1_2_1_1_7_1(diagram, i, en.size(), itCtx);
				m2_1_2_1_1_7_2(diagram, i, en.size(), itCtx);
				itCtx.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_7","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Inserts the diagram with its name as caption, in the Texte paragraph style.
	 */
	private void m2_1_2_1_1_7_1(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setParameter("paragraphStyle", "Texte");
		    nodeInstance.setParameter("caption", "$Name");
		    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    behavior.beginProduction(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
	 	    if (behavior.endProduction(nodeInstance, itCtx)) {
	 	        this.activationContext.incrementProductionCount();
	 	    }

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_7_1","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Same note lookup as m2_1_2_1_1_1, but the target is the diagram instead of the component.
	 */
	private void m2_1_2_1_1_7_2(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setInputMetaclass(IModelElement.class);
		    nodeInstance.setOutputMetaclass(INote.class);
		    nodeInstance.setParameter("noteName", "description");
		    nodeInstance.setParameter("sort", false);
		    nodeInstance.setParameter("sequenceMode", true);
		    INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    AbstractList en = behavior.navigate(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
			filterNodoc(en);
			for (int i = 0; i < en.size(); ++i) {
				itCtx.addContext(new IterationContext((IElement) en.get(i)));
					m2_1_2_1_1_7_2_1((IElement) en.get(i), i, en.size(), itCtx);
				itCtx.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_7_2","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Unlike m2_1_2_1_1_1_1, note text for diagrams uses the Texte style.
	 */
	private void m2_1_2_1_1_7_2_1(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setParameter("text", "$Content");
		    nodeInstance.setParameter("paragraphStyle", "Texte");
		    nodeInstance.setParameter("characterStyle", "Policepardfaut");
		    nodeInstance.setParameter("removeEmptyParagraph", false);
		    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    behavior.beginProduction(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
	 	    if (behavior.endProduction(nodeInstance, itCtx)) {
	 	        this.activationContext.incrementProductionCount();
	 	    }

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_7_2_1","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the classes stereotyped ServiceData under the component, with no stereotype filter on
	 * the parent or the input, and hands each one to m6.
	 */
	private void m2_1_2_1_1_8(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setInputMetaclass(IComponent.class);
		    nodeInstance.setOutputMetaclass(IClass.class);
		    nodeInstance.setParameter("sort", false);
		    nodeInstance.setParameter("outputStereotype", "ServiceData");
		    nodeInstance.setParameter("sequenceMode", true);
		    nodeInstance.setParameter("parentFilterStereotype", "None");
		    nodeInstance.setParameter("inputStereotype", "None");
		    INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    AbstractList en = behavior.navigate(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
			filterNodoc(en);
			for (int i = 0; i < en.size(); ++i) {
				itCtx.addContext(new IterationContext((IElement) en.get(i)));
				m6((IElement) en.get(i), i, en.size(), itCtx);
				itCtx.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_8","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Adds a node level with id "3" around m3_1. A failure inside the list is rethrown untouched.
	 * Only a failure of this wrapper itself is reported with id "3".
	 */
	private void m3(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    m3_1(target, iterationNumber, iterationMaxCount, itCtx);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("3","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Bullet list of component properties. "start" is true, so the list begins here. Items m3_1_1
	 * to m3_1_8 are produced inside it, in call order, before the list is closed.
	 */
	private void m3_1(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setParameter("start", true);
		    nodeInstance.setParameter("listStyle", "Bullet");
		    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    behavior.beginProduction(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
		
		 	m3_1_1(target, iterationNumber, iterationMaxCount, itCtx);
		 	m3_1_2(target, iterationNumber, iterationMaxCount, itCtx);
		 	m3_1_3(target, iterationNumber, iterationMaxCount, itCtx);
		 	m3_1_4(target, iterationNumber, iterationMaxCount, itCtx);
		 	m3_1_5(target, iterationNumber, iterationMaxCount, itCtx);
		 	m3_1_6(target, iterationNumber, iterationMaxCount, itCtx);
		 	m3_1_7(target, iterationNumber, iterationMaxCount, itCtx);
		 	m3_1_8(target, iterationNumber, iterationMaxCount, itCtx);

	 	    if (behavior.endProduction(nodeInstance, itCtx)) {
	 	        this.activationContext.incrementProductionCount();
	 	    }

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("3_1","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * List item at level 1 whose label is followed by the component's stereotype names. m3_1_1_1
	 * runs before endProduction so the names land in this item.
	 */
	private void m3_1_1(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setParameter("text", "Nature : ");
		    nodeInstance.setParameter("paragraphStyle", "Normal");
		    nodeInstance.setParameter("characterStyle", "lev");
		    nodeInstance.setParameter("listLevel", 1);
		    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    behavior.beginProduction(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
	 	    m3_1_1_1(target, iterationNumber, iterationMaxCount, itCtx);
	 	    if (behavior.endProduction(nodeInstance, itCtx)) {
	 	        this.activationContext.incrementProductionCount();
	 	    }

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("3_1_1","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates the Extension relation from the component to its stereotypes, with no stereotype
	 * filter.
	 */
	private void m3_1_1_1(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setInputMetaclass(IComponent.class);
		    nodeInstance.setOutputMetaclass(IStereotype.class);
		    nodeInstance.setParameter("sort", false);
		    nodeInstance.setParameter("outputStereotype", "None");
		    nodeInstance.setParameter("relation", "Extension");
		    nodeInstance.setParameter("sequenceMode", true);
		    nodeInstance.setParameter("inputStereotype", "None");
		    INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    AbstractList en = behavior.navigate(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
			filterNodoc(en);
			for (int i = 0; i < en.size(); ++i) {
				itCtx.addContext(new IterationContext((IElement) en.get(i)));
				m3_1_1_1_1((IElement) en.get(i), i, en.size(), itCtx);
				itCtx.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("3_1_1_1","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Given the empty start, end and inter-item separators, the stereotype names follow each other
	 * with no text between them. For example, stereotypes A and B give "AB".
	 */
	private void m3_1_1_1_1(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setParameter("text", "$Name");
		    nodeInstance.setParameter("startSeparator", "");
		    nodeInstance.setParameter("characterStyle", "Accentuation");
		    nodeInstance.setParameter("separator", "");
		    nodeInstance.setParameter("endSeparator", "");
		    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    behavior.beginProduction(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
	 	    if (behavior.endProduction(nodeInstance, itCtx)) {
	 	        this.activationContext.incrementProductionCount();
	 	    }

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("3_1_1_1_1","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Reads only the TogafApplicationComponent_level tagged value of the component. If the
	 * component does not carry it, the list is empty and m3_1_2_1 is never called.
	 */
	private void m3_1_2(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setInputMetaclass(IComponent.class);
		    nodeInstance.setOutputMetaclass(ITaggedValue.class);
		    nodeInstance.setParameter("taggedValueName", "TogafApplicationComponent_level");
		    nodeInstance.setParameter("sort", false);
		    nodeInstance.setParameter("sequenceMode", true);
		    INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    AbstractList en = behavior.navigate(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
			filterNodoc(en);
			for (int i = 0; i < en.size(); ++i) {
				itCtx.addContext(new IterationContext((IElement) en.get(i)));
				m3_1_2_1((IElement) en.get(i), i, en.size(), itCtx);
				itCtx.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("3_1_2","ComponentCatalog", e.getLocalizedMessage());
		}
	}

}
