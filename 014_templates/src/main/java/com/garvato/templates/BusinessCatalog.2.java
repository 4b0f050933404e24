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

/**
 * Generated document template: every method builds one template node, configures it through string
 * parameters, runs its behavior and delegates to the methods for its children. Method names follow
 * the node's position in the template tree, and that same path is the first argument of every
 * TemplateNodeException thrown here.
 */
public class BusinessCatalog implements ITemplate {
	/**
	 * Shared by every node instance created in this template and used to count productions; it
	 * must be set before any method runs.
	 */
	private ActivationContext activationContext;

	private Logger logger;

	// Business services

	private void m2_1_2_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {		
		// Lists the interfaces stereotyped TogafBusinessService owned by the given package,
		// sorted, and produces one section per service.
		try {
			// Navigate nodes
			final NodeInstance navigationNodeInstance = new NodeInstance();
			navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
			navigationNodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
			navigationNodeInstance.setParameter("sort", true);
			navigationNodeInstance.setParameter("outputStereotype", "TogafBusinessService");
			navigationNodeInstance.setParameter("relation", "OwnedElement");
			navigationNodeInstance.setParameter("sequenceMode", true);
			// The input stereotype is the literal string "None", passed as a value to the
			// navigation node.
			navigationNodeInstance.setParameter("inputStereotype", "None");
			final INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance
					.getNodeType().getNodeBehavior();
			final AbstractList<IElement> elementList= (AbstractList<IElement>) navigationNodeBehavior
					.navigate(navigationNodeInstance, element, counter, depth,
							iterationContext);


			// Navigated elements go through filterNodoc before the loop, so counter and depth
			// passed to each child reflect the list after filtering, not the raw navigation
			// result.
			filterNodoc(elementList);
			for (int i = 0; i < elementList.size(); i++) {
				// Each child runs with its own element pushed onto the iteration context; the
				// matching removeContext after the call keeps the stack balanced, so nodes that
				// follow in the caller see the context they started with.
				iterationContext.addContext(new IterationContext(elementList.get(i)));
				// The loop index becomes the child's counter and the list size its depth, so for
				// three services the children receive (0,3), (1,3), (2,3), not the values this
				// method got.
				m2_1_2_1_1(elementList.get(i), i, elementList.size(), iterationContext);
				// If the child call throws, this pop is skipped and the pushed context stays on
				// the stack; the exception then leaves the whole template, so no further node runs
				// on the unbalanced stack.
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Any other failure is logged at debug level only and wrapped with this node's path;
			// the original exception is not attached as cause, only its localized message is kept.
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Section for one business service. The section is opened before its notes, properties list
	 * and the m5 content, and closed after them, so all of that output lands inside it.
	 */
	private void m2_1_2_1_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {		
		try {
			// Section start
			final NodeInstance branchNodeInstance = new NodeInstance();
			branchNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			branchNodeInstance.setContext(this.activationContext);
			branchNodeInstance.setParameter("startOnNewPage", false);
			branchNodeInstance.setParameter("text", "Service M\u00e9tier $Name");
			// With removeEmptySection set, a service that produces nothing beneath the heading may
			// leave no section at all.
			branchNodeInstance.setParameter("removeEmptySection", true);
			branchNodeInstance.setParameter("sectionStyle", "Titre n+1");
			branchNodeInstance.setParameter("numbering", true);
			branchNodeInstance.setParameter("showIcon", false);
			branchNodeInstance.setParameter("alternativeText", "");
			final IProductionBehavior branchNodeBehavior = (IProductionBehavior) branchNodeInstance
					.getNodeType().getNodeBehavior();
			branchNodeBehavior.beginProduction(branchNodeInstance, element, counter, depth,
					iterationContext);
			m2_1_2_1_1_1(element, counter, depth, iterationContext);
			this.m3(element, counter, depth, iterationContext);
			// m3 and m5 run in this fixed order inside the section; reordering them changes the
			// document layout.
			this.m5(element, counter, depth, iterationContext);
			// Section end
			if (branchNodeBehavior.endProduction(branchNodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_1", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	/** notes du service */

	private void m2_1_2_1_1_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {		
		// Collects the notes named "description" of the current element in model order and writes
		// each as a paragraph.
		try {
			// Navigate nodes
			final NodeInstance navigationNodeInstance = new NodeInstance();
			navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance
					.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			navigationNodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			navigationNodeInstance.setParameter("noteName", "description");
			navigationNodeInstance.setParameter("sort", false);
			navigationNodeInstance.setParameter("sequenceMode", true);
			final INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance
					.getNodeType().getNodeBehavior();			
			final AbstractList<IElement> elementList= (AbstractList<IElement>) navigationNodeBehavior
					.navigate(navigationNodeInstance, element, counter, depth,
							iterationContext);


			filterNodoc(elementList);
			for (int i = 0; i < elementList.size(); i++) {
				iterationContext.addContext(new IterationContext(elementList.get(i)));
				m2_1_2_1_1_1_1(elementList.get(i), i, elementList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_1_1",
					"BusinessCatalog", e.getLocalizedMessage());
		}
	}
/**
 * Writes one note's content as a Normal paragraph. removeEmptyParagraph is false, so an empty note
 * still yields an empty paragraph.
 */
private void m2_1_2_1_1_1_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {		
		try {
			// Paragraph start
			final NodeInstance branchNodeInstance = new NodeInstance();
			branchNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			branchNodeInstance.setContext(this.activationContext);
			branchNodeInstance.setParameter("text", "$Content");
			branchNodeInstance.setParameter("paragraphStyle", "Normal");
			branchNodeInstance.setParameter("characterStyle", "Policepardfaut");
			branchNodeInstance.setParameter("removeEmptyParagraph", false);
			final IProductionBehavior branchNodeBehavior = (IProductionBehavior) branchNodeInstance
					.getNodeType().getNodeBehavior();
			branchNodeBehavior.beginProduction(branchNodeInstance, element, counter, depth,
					iterationContext);
			// Paragraph end
			if (branchNodeBehavior.endProduction(branchNodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_1_1_1", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Fonctions
	 */

	private void m2_1_3(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {		
		// Top level "Liste des Fonctions" section. Its alternativeText "NA" is set, unlike the
		// per-item sections whose alternative text is empty.
		try {
			// Section start
			final NodeInstance branchNodeInstance = new NodeInstance();
			branchNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			branchNodeInstance.setContext(this.activationContext);
			branchNodeInstance.setParameter("startOnNewPage", false);
			branchNodeInstance.setParameter("text", "Liste des Fonctions");
			branchNodeInstance.setParameter("removeEmptySection", true);
			branchNodeInstance.setParameter("sectionStyle", "Titre n");
			branchNodeInstance.setParameter("numbering", true);
			branchNodeInstance.setParameter("showIcon", false);
			branchNodeInstance.setParameter("alternativeText", "NA");
			final IProductionBehavior branchNodeBehavior = (IProductionBehavior) branchNodeInstance
					.getNodeType().getNodeBehavior();
			branchNodeBehavior.beginProduction(branchNodeInstance, element, counter, depth,
					iterationContext);
			this.m2_1_3_1(element, counter, depth, iterationContext);
			// Section end
			if (branchNodeBehavior.endProduction(branchNodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_3", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	private void m2_1_3_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {		
		// Same navigation as the business services, but selecting interfaces stereotyped
		// TogafFunction.
		try {
			// Declared before the try body and assigned once from navigate; it is final, so it
			// cannot be reassigned after filtering.
			final AbstractList<IElement> elementList;
			// Navigate nodes
			final NodeInstance navigationNodeInstance = new NodeInstance();
			navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
			navigationNodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
			navigationNodeInstance.setParameter("sort", true);
			navigationNodeInstance.setParameter("outputStereotype", "TogafFunction");
			navigationNodeInstance.setParameter("relation", "OwnedElement");
			navigationNodeInstance.setParameter("sequenceMode", true);
			navigationNodeInstance.setParameter("inputStereotype", "None");
			final INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance
					.getNodeType().getNodeBehavior();
			elementList= (AbstractList<IElement>) navigationNodeBehavior
					.navigate(navigationNodeInstance, element, counter, depth,
							iterationContext);

			filterNodoc(elementList);

			for (int i = 0; i < elementList.size(); i++) {
				iterationContext.addContext(new IterationContext(elementList.get(i)));
				m2_1_3_1_1(elementList.get(i), i, elementList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_3_1", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	private void m2_1_3_1_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {		
		// Section for one function. It mirrors the business service section, except that m4
		// replaces m3 between the notes and m5.
		try {
			// Section start
			final NodeInstance branchNodeInstance = new NodeInstance();
			branchNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			branchNodeInstance.setContext(this.activationContext);
			branchNodeInstance.setParameter("startOnNewPage", false);
			branchNodeInstance.setParameter("text", "Fonction $Name");
			branchNodeInstance.setParameter("removeEmptySection", true);
			branchNodeInstance.setParameter("sectionStyle", "Titre n+1");
			branchNodeInstance.setParameter("numbering", true);
			branchNodeInstance.setParameter("showIcon", false);
			branchNodeInstance.setParameter("alternativeText", "");
			final IProductionBehavior branchNodeBehavior = (IProductionBehavior) branchNodeInstance
					.getNodeType().getNodeBehavior();
			branchNodeBehavior.beginProduction(branchNodeInstance, element, counter, depth,
					iterationContext);
			m2_1_3_1_1_1(element, counter, depth, iterationContext);
			m4(element, counter, depth, iterationContext);
			this.m5(element, counter, depth, iterationContext);
			// Section end
			if (branchNodeBehavior.endProduction(branchNodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_3_1_1", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	/** notes Fonction */
	
	private void m2_1_3_1_1_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {		
		// Description notes of a function, emitted as paragraphs in model order.
		try {
			final AbstractList<IElement> elementList;
			// Navigate nodes
			final NodeInstance navigationNodeInstance = new NodeInstance();
			navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance
					.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			navigationNodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			navigationNodeInstance.setParameter("noteName", "description");
			navigationNodeInstance.setParameter("sort", false);
			navigationNodeInstance.setParameter("sequenceMode", true);
			final INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance
					.getNodeType().getNodeBehavior();
			elementList= (AbstractList<IElement>) navigationNodeBehavior
					.navigate(navigationNodeInstance, element, counter, depth,
							iterationContext);
			filterNodoc(elementList);

			for (int i = 0; i < elementList.size(); i++) {
				iterationContext.addContext(new IterationContext(elementList.get(i)));
				m2_1_3_1_1_1_1(elementList.get(i), i, elementList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_3_1_1_1",
					"BusinessCatalog", e.getLocalizedMessage());
		}
	}
/**
 * One function note paragraph; empty content is still emitted because removeEmptyParagraph is
 * false.
 */
private void m2_1_3_1_1_1_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {		
		try {
			// Paragraph start
			final NodeInstance branchNodeInstance = new NodeInstance();
			branchNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			branchNodeInstance.setContext(this.activationContext);
			branchNodeInstance.setParameter("text", "$Content");
			branchNodeInstance.setParameter("paragraphStyle", "Normal");
			branchNodeInstance.setParameter("characterStyle", "Policepardfaut");
			branchNodeInstance.setParameter("removeEmptyParagraph", false);
			final IProductionBehavior branchNodeBehavior = (IProductionBehavior) branchNodeInstance
					.getNodeType().getNodeBehavior();
			branchNodeBehavior.beginProduction(branchNodeInstance, element, counter, depth,
					iterationContext);
			// Paragraph end
			if (branchNodeBehavior.endProduction(branchNodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_3_1_1_1_1", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Wrapper whose only child is the bullet list m3_1; its own node path "3" is reported when
	 * that child fails with a non-template exception.
	 */
	private void m3(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {
			this.m3_1(element, counter, depth, iterationContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	private void m3_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {
		// Opens a bullet list and emits the seventeen property items m3_1_1 to m3_1_17 in this
		// order before closing it, so every item becomes an entry of the same list.
		try {
			// List start
			final NodeInstance branchNodeInstance = new NodeInstance();
			branchNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			branchNodeInstance.setContext(this.activationContext);
			// start is true, so the list begins fresh at this point.
			branchNodeInstance.setParameter("start", true);
			branchNodeInstance.setParameter("listStyle", "Bullet");
			final IProductionBehavior branchNodeBehavior = (IProductionBehavior) branchNodeInstance
					.getNodeType().getNodeBehavior();
			branchNodeBehavior.beginProduction(branchNodeInstance, element, counter, depth,
					iterationContext);
			this.m3_1_1(element, counter, depth, iterationContext);
			this.m3_1_2(element, counter, depth, iterationContext);
			this.m3_1_3(element, counter, depth, iterationContext);
			this.m3_1_4(element, counter, depth, iterationContext);
			this.m3_1_5(element, counter, depth, iterationContext);
			this.m3_1_6(element, counter, depth, iterationContext);
			this.m3_1_7(element, counter, depth, iterationContext);
			this.m3_1_8(element, counter, depth, iterationContext);
			this.m3_1_9(element, counter, depth, iterationContext);
			this.m3_1_10(element, counter, depth, iterationContext);
			this.m3_1_11(element, counter, depth, iterationContext);
			this.m3_1_12(element, counter, depth, iterationContext);
			this.m3_1_13(element, counter, depth, iterationContext);
			this.m3_1_14(element, counter, depth, iterationContext);
			this.m3_1_15(element, counter, depth, iterationContext);
			this.m3_1_16(element, counter, depth, iterationContext);
			this.m3_1_17(element, counter, depth, iterationContext);
			// List end
			if (branchNodeBehavior.endProduction(branchNodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * CONTRACT
	 */

	private void m3_1_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {
		// "Contrat : " list item for the ContractOf property at list level 1. Its child m3_1_1_1
		// runs between begin and end, so the contract note text is appended to this item.
		try {
			// ListPropertiesType
			final NodeInstance branchNodeInstance = new NodeInstance();
			branchNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			branchNodeInstance.setContext(this.activationContext);
			branchNodeInstance.setParameter("text", "Contrat : ");
			branchNodeInstance.setParameter("paragraphStyle", "Normal");
			branchNodeInstance.setParameter("targetstereotype", "");
			branchNodeInstance.setParameter("value", "ContractOf");
			branchNodeInstance.setParameter("characterStyle", "None");
			branchNodeInstance.setParameter("listLevel", 1);
			// depends and impacted are both enabled, with no target stereotype filter (empty
			// string).
			branchNodeInstance.setParameter("depends", true);
			branchNodeInstance.setParameter("impacted", true);
			final IProductionBehavior branchNodeBehavior = (IProductionBehavior) branchNodeInstance
					.getNodeType().getNodeBehavior();
			branchNodeBehavior.beginProduction(branchNodeInstance, element, counter, depth,
					iterationContext);
			this.m3_1_1_1(element, counter, depth, iterationContext);
			// ListPropertiesType end
			if (branchNodeBehavior.endProduction(branchNodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_1", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	private void m3_1_1_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {
		// Reads the notes named TogafService_contract on the interface, unsorted, and appends each
		// to the open list item.
		try {
			final AbstractList<IElement> elementList;
			// Navigate nodes
			final NodeInstance navigationNodeInstance = new NodeInstance();
			navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
			navigationNodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			navigationNodeInstance.setParameter("noteName", "TogafService_contract");
			navigationNodeInstance.setParameter("sort", false);
			navigationNodeInstance.setParameter("sequenceMode", true);
			final INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance
					.getNodeType().getNodeBehavior();
			elementList= (AbstractList<IElement>) navigationNodeBehavior
					.navigate(navigationNodeInstance, element, counter, depth,
							iterationContext);
			filterNodoc(elementList);

			// The same push, call and pop pattern as the other loops; each note becomes the
			// current context only while its character run is written.
			for (int i = 0; i < elementList.size(); i++) {
				iterationContext.addContext(new IterationContext(elementList.get(i)));
				m3_1_1_1_1(elementList.get(i), i, elementList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_1_1", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	private void m3_1_1_1_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {
		// Character run inside the current list item. The leading space in " $Content" separates
		// the note text from the "Contrat : " label.
		try {
			// Character start
			final NodeInstance branchNodeInstance = new NodeInstance();
			branchNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			branchNodeInstance.setContext(this.activationContext);
			branchNodeInstance.setParameter("text", " $Content");
			branchNodeInstance.setParameter("characterStyle", "Accentuation");
			final IProductionBehavior branchNodeBehavior = (IProductionBehavior) branchNodeInstance
					.getNodeType().getNodeBehavior();
			branchNodeBehavior.beginProduction(branchNodeInstance, element, counter, depth,
					iterationContext);
			// Character end
			if (branchNodeBehavior.endProduction(branchNodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_1_1_1", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	private void m3_1_2(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {
			// ListPropertiesType
			final NodeInstance branchNodeInstance = new NodeInstance();
			branchNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			branchNodeInstance.setContext(this.activationContext);
			branchNodeInstance.setParameter("text", "Objectifs allou\u00e9s : ");
			branchNodeInstance.setParameter("paragraphStyle", "Normal");
			branchNodeInstance.setParameter("targetstereotype", "");
			branchNodeInstance.setParameter("value", "assigned");
			branchNodeInstance.setParameter("characterStyle", "None");
			branchNodeInstance.setParameter("listLevel", 1);
			branchNodeInstance.setParameter("depends", true);
			branchNodeInstance.setParameter("impacted", true);
			final IProductionBehavior branchNodeBehavior = (IProductionBehavior) branchNodeInstance
					.getNodeType().getNodeBehavior();
			branchNodeBehavior.beginProduction(branchNodeInstance, element, counter, depth,
					iterationContext);
			// ListPropertiesType end
			if (branchNodeBehavior.endProduction(branchNodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_2", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * "Participants : " list item for the Participates property, level 1; it has no children.
	 */
	private void m3_1_3(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {
			// ListPropertiesType
			final NodeInstance branchNodeInstance = new NodeInstance();
			branchNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			branchNodeInstance.setContext(this.activationContext);
			branchNodeInstance.setParameter("text", "Participants : ");
			branchNodeInstance.setParameter("paragraphStyle", "Normal");
			branchNodeInstance.setParameter("targetstereotype", "");
			branchNodeInstance.setParameter("value", "Participates");
			branchNodeInstance.setParameter("characterStyle", "None");
			branchNodeInstance.setParameter("listLevel", 1);
			branchNodeInstance.setParameter("depends", true);
			branchNodeInstance.setParameter("impacted", true);
			final IProductionBehavior branchNodeBehavior = (IProductionBehavior) branchNodeInstance
					.getNodeType().getNodeBehavior();
			branchNodeBehavior.beginProduction(branchNodeInstance, element, counter, depth,
					iterationContext);
			// ListPropertiesType end
			if (branchNodeBehavior.endProduction(branchNodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_3", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

}
