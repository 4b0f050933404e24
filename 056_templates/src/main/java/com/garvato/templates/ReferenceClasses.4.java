/*
 * Builds the part of a document that describes one UML class by running a tree of
 * document-publisher nodes, one private method per node. Each method creates a NodeInstance, names
 * its node type by class-name string, sets its parameters, then hands it to that type's behaviour.
 * Production methods begin production, run their child method, then end it, adding to the shared
 * production count only when ending reports true. Navigation methods fetch related model elements,
 * pass them through filterNodoc, and call their child once per element inside a pushed
 * IterationContext. m3 runs the class's sections in a fixed order.
 */
package com.garvato.templates;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.Generalization;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.InterfaceRealization;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Every node method takes the same four arguments: the current element, its index among its
 * siblings, the sibling count, and the iteration context stack. Each passes all four unchanged to
 * its node behaviour.
 */
public class ReferenceClasses implements ITemplate {
	/**
	 * Shared by every NodeInstance created here and holding the production count, so the count
	 * adds up across the whole run rather than per method.
	 */
	private final ActivationContext activationContext;
	/**
	 * Written only in the catch-all branches, just before a failure is wrapped into a
	 * TemplateNodeException.
	 */
	private final ILogService logger;

	/**
	 * A single paragraph in Normal style with text $Content and no child nodes, so beginProduction
	 * and endProduction are called back to back. Unlike the Texte paragraphs below, it sets
	 * removeEmptyParagraph to false.
	 */
	private void m2_5_2_1(MObject any, int positionInActor, int actorLength, IterationContext outContext) throws TemplateNodeException {
		try {
			NodeInstance lastInstance = new NodeInstance();
			// The type is only a string here and is resolved later through getNodeType, inside the
			// try. Any failure while resolving it is therefore reported under id 2_5_2_1.
			lastInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			lastInstance.setContext(activationContext);
			// Set parameters
			lastInstance.setParameter("paragraphStyle","Normal");
			lastInstance.setParameter("characterStyle","None");
			lastInstance.setParameter("text","$Content");
			lastInstance.setParameter("removeEmptyParagraph",false);
			// Launch production start
			IProductionBehavior tmpNodeTypeEngine = (IProductionBehavior)lastInstance.getNodeType().getNodeBehavior();
			tmpNodeTypeEngine.beginProduction(lastInstance, any, positionInActor, actorLength, outContext);
			// Only a true result from endProduction increments the count. A node that ends without
			// reporting output leaves the count unchanged.
			if(tmpNodeTypeEngine.endProduction(lastInstance, outContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			// Rethrown as is, so the node id set by the innermost failing method survives each
			// enclosing method's catch.
			throw e;
		} catch(Exception e) {
			// The wrapped exception carries only the localized message, so the stack trace is kept
			// only by this log call.
			logger.error(e);
			throw new TemplateNodeException("2_5_2_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * Runs the class sections in sequence on the same element, position and length it received,
	 * pushing no context of its own. The call order fixes the order of the sections in the output.
	 */
	private void m3(MObject any, int positionInActor, int actorLength, IterationContext outContext) throws TemplateNodeException {
		try {
			// Order: m10, then interface realizations (m3_2), generalizations (m3_3), stereotypes
			// (m3_4), m12, diagrams (m3_6), then m11, m6, m7 and m8.
			m10(any,positionInActor,actorLength,outContext);
			m3_2(any,positionInActor,actorLength,outContext);
			m3_3(any,positionInActor,actorLength,outContext);
			m3_4(any,positionInActor,actorLength,outContext);
			m12(any,positionInActor,actorLength,outContext);
			m3_6(any,positionInActor,actorLength,outContext);
			m11(any,positionInActor,actorLength,outContext);
			m6(any,positionInActor,actorLength,outContext);
			m7(any,positionInActor,actorLength,outContext);
			m8(any,positionInActor,actorLength,outContext);
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * A Texte paragraph with empty text and removeEmptyParagraph true. Its content comes entirely
	 * from the interface-realization navigation run as its child.
	 */
	private void m3_2(MObject any, int positionInActor, int actorLength, IterationContext outContext) throws TemplateNodeException {
		try {
			NodeInstance lastInstance = new NodeInstance();
			lastInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			lastInstance.setContext(activationContext);
			// Set parameters
			lastInstance.setParameter("paragraphStyle","Texte");
			lastInstance.setParameter("characterStyle","Policepardfaut");
			lastInstance.setParameter("text","");
			lastInstance.setParameter("removeEmptyParagraph",true);
			// Launch production start
			IProductionBehavior tmpNodeTypeEngine = (IProductionBehavior)lastInstance.getNodeType().getNodeBehavior();
			tmpNodeTypeEngine.beginProduction(lastInstance, any, positionInActor, actorLength, outContext);
			// Launches sub nodes
			m3_2_1(any,positionInActor,actorLength,outContext);
			if(tmpNodeTypeEngine.endProduction(lastInstance, outContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_2","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the class to its InterfaceRealization elements through the Realized relation,
	 * with sequenceMode on, no stereotype filtering on either side, and sorting off.
	 */
	private void m3_2_1(MObject any, int positionInActor, int actorLength, IterationContext outContext) throws TemplateNodeException {
		try {
			NodeInstance lastInstance = new NodeInstance();
			lastInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			lastInstance.setContext(activationContext);
			// Set parameters
			lastInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			lastInstance.setOutputMetaclass(InterfaceRealization.class);
			lastInstance.setParameter("sequenceMode",true);
			lastInstance.setParameter("inputStereotype","None");
			lastInstance.setParameter("outputStereotype","None");
			// With sort false, elements are visited in the order navigate returns them.
			lastInstance.setParameter("sort",false);
			lastInstance.setParameter("relation","Realized");
			// Launch navigation
			INavigationBehavior tmpNodeTypeEngine = (INavigationBehavior)lastInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> actors = tmpNodeTypeEngine.navigate(lastInstance, any, positionInActor, actorLength, outContext);
			// filterNodoc gets the list before the loop reads its size. Any change it makes to the
			// list in place therefore sets how many children run.
			filterNodoc(actors);
			// For three realizations the child is called as (r0, 0, 3), (r1, 1, 3) and (r2, 2, 3):
			// the index and size become the position and length the child node sees.
			for(int i=0;i<actors.size();i++) {
				// The push here and the removeContext after the child call keep one context level
				// per element. The child therefore evaluates against the realization, not the
				// class.
				outContext.addContext(new IterationContext(actors.get(i)));
				// The cast is needed because navigate returns a wildcard list of MObject subtypes.
				m3_2_1_1((MObject)actors.get(i),i,actors.size(),outContext);
				outContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_2_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * A comma-separated list that starts with "Implémente: ", has an empty end separator and uses
	 * "," between items. A fresh list node is begun for each realization m3_2_1 visits.
	 */
	private void m3_2_1_1(MObject any, int positionInActor, int actorLength, IterationContext outContext) throws TemplateNodeException {
		try {
			NodeInstance lastInstance = new NodeInstance();
			lastInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			lastInstance.setContext(activationContext);
			// Set parameters
			lastInstance.setParameter("characterStyle","Policepardfaut");
			lastInstance.setParameter("startSeparator","Implémente: ");
			lastInstance.setParameter("text","");
			lastInstance.setParameter("endSeparator","");
			lastInstance.setParameter("separator",",");
			// Launch production start
			IProductionBehavior tmpNodeTypeEngine = (IProductionBehavior)lastInstance.getNodeType().getNodeBehavior();
			tmpNodeTypeEngine.beginProduction(lastInstance, any, positionInActor, actorLength, outContext);
			// Launches sub nodes
			m3_2_1_1_1(any,positionInActor,actorLength,outContext);
			if(tmpNodeTypeEngine.endProduction(lastInstance, outContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_2_1_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * Steps from the realization to the realized Interface through the Implemented relation. It
	 * runs under the context m3_2_1 pushed, so the reference node below has two pushed levels
	 * above it.
	 */
	private void m3_2_1_1_1(MObject any, int positionInActor, int actorLength, IterationContext outContext) throws TemplateNodeException {
		try {
			NodeInstance lastInstance = new NodeInstance();
			lastInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			lastInstance.setContext(activationContext);
			// Set parameters
			lastInstance.setInputMetaclass(InterfaceRealization.class);
			lastInstance.setOutputMetaclass(Interface.class);
			lastInstance.setParameter("sequenceMode",true);
			lastInstance.setParameter("inputStereotype","None");
			lastInstance.setParameter("outputStereotype","None");
			lastInstance.setParameter("sort",false);
			lastInstance.setParameter("relation","Implemented");
			// Launch navigation
			INavigationBehavior tmpNodeTypeEngine = (INavigationBehavior)lastInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> actors = tmpNodeTypeEngine.navigate(lastInstance, any, positionInActor, actorLength, outContext);
			filterNodoc(actors);
			for(int i=0;i<actors.size();i++) {
				outContext.addContext(new IterationContext(actors.get(i)));
				// Each interface gets its own context level and its own index within this
				// realization's interface list.
				m3_2_1_1_1_1((MObject)actors.get(i),i,actors.size(),outContext);
				outContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_2_1_1_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * Emits a reference for one interface, with $Name as its text.
	 */
	private void m3_2_1_1_1_1(MObject any, int positionInActor, int actorLength, IterationContext outContext) throws TemplateNodeException {
		try {
			NodeInstance lastInstance = new NodeInstance();
			lastInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			lastInstance.setContext(activationContext);
			// Set parameters
			lastInstance.setParameter("text","$Name");
			// Launch production start
			IProductionBehavior tmpNodeTypeEngine = (IProductionBehavior)lastInstance.getNodeType().getNodeBehavior();
			tmpNodeTypeEngine.beginProduction(lastInstance, any, positionInActor, actorLength, outContext);
			// As elsewhere, the count rises only when endProduction returns true.
			if(tmpNodeTypeEngine.endProduction(lastInstance, outContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_2_1_1_1_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * Same paragraph set-up as m3_2, but its child lists the class's generalizations instead of
	 * its realizations.
	 */
	private void m3_3(MObject any, int positionInActor, int actorLength, IterationContext outContext) throws TemplateNodeException {
		try {
			NodeInstance lastInstance = new NodeInstance();
			lastInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			lastInstance.setContext(activationContext);
			// Set parameters
			lastInstance.setParameter("paragraphStyle","Texte");
			lastInstance.setParameter("characterStyle","Policepardfaut");
			lastInstance.setParameter("text","");
			lastInstance.setParameter("removeEmptyParagraph",true);
			// Launch production start
			IProductionBehavior tmpNodeTypeEngine = (IProductionBehavior)lastInstance.getNodeType().getNodeBehavior();
			tmpNodeTypeEngine.beginProduction(lastInstance, any, positionInActor, actorLength, outContext);
			// Launches sub nodes
			m3_3_1(any,positionInActor,actorLength,outContext);
			if(tmpNodeTypeEngine.endProduction(lastInstance, outContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_3","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the class to its Generalization elements through the Parent relation. Each
	 * generalization gets its own list node.
	 */
	private void m3_3_1(MObject any, int positionInActor, int actorLength, IterationContext outContext) throws TemplateNodeException {
		try {
			NodeInstance lastInstance = new NodeInstance();
			lastInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			lastInstance.setContext(activationContext);
			// Set parameters
			lastInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			lastInstance.setOutputMetaclass(Generalization.class);
			lastInstance.setParameter("sequenceMode",true);
			lastInstance.setParameter("inputStereotype","None");
			lastInstance.setParameter("outputStereotype","None");
			lastInstance.setParameter("sort",false);
			lastInstance.setParameter("relation","Parent");
			// Launch navigation
			INavigationBehavior tmpNodeTypeEngine = (INavigationBehavior)lastInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> actors = tmpNodeTypeEngine.navigate(lastInstance, any, positionInActor, actorLength, outContext);
			// Here too the loop count is taken only after filterNodoc has had the list.
			filterNodoc(actors);
			for(int i=0;i<actors.size();i++) {
				outContext.addContext(new IterationContext(actors.get(i)));
				m3_3_1_1((MObject)actors.get(i),i,actors.size(),outContext);
				outContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_3_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * A list headed "Hérite de: " with "," between items, begun once per generalization.
	 */
	private void m3_3_1_1(MObject any, int positionInActor, int actorLength, IterationContext outContext) throws TemplateNodeException {
		try {
			NodeInstance lastInstance = new NodeInstance();
			lastInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			lastInstance.setContext(activationContext);
			// Set parameters
			lastInstance.setParameter("characterStyle","Policepardfaut");
			lastInstance.setParameter("startSeparator","Hérite de: ");
			lastInstance.setParameter("text","");
			lastInstance.setParameter("endSeparator","");
			lastInstance.setParameter("separator",",");
			// Launch production start
			IProductionBehavior tmpNodeTypeEngine = (IProductionBehavior)lastInstance.getNodeType().getNodeBehavior();
			tmpNodeTypeEngine.beginProduction(lastInstance, any, positionInActor, actorLength, outContext);
			// Launches sub nodes
			m3_3_1_1_1(any,positionInActor,actorLength,outContext);
			if(tmpNodeTypeEngine.endProduction(lastInstance, outContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_3_1_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * Steps from a Generalization to the Class it points at through the SuperType relation, two
	 * context levels below the described class.
	 */
	private void m3_3_1_1_1(MObject any, int positionInActor, int actorLength, IterationContext outContext) throws TemplateNodeException {
		try {
			NodeInstance lastInstance = new NodeInstance();
			lastInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			lastInstance.setContext(activationContext);
			// Set parameters
			lastInstance.setInputMetaclass(Generalization.class);
			lastInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			lastInstance.setParameter("sequenceMode",true);
			lastInstance.setParameter("inputStereotype","None");
			lastInstance.setParameter("outputStereotype","None");
			lastInstance.setParameter("sort",false);
			lastInstance.setParameter("relation","SuperType");
			// Launch navigation
			INavigationBehavior tmpNodeTypeEngine = (INavigationBehavior)lastInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> actors = tmpNodeTypeEngine.navigate(lastInstance, any, positionInActor, actorLength, outContext);
			filterNodoc(actors);
			for(int i=0;i<actors.size();i++) {
				outContext.addContext(new IterationContext(actors.get(i)));
				m3_3_1_1_1_1((MObject)actors.get(i),i,actors.size(),outContext);
				outContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_3_1_1_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * Emits a reference for each supertype class, with $Name as its text, matching the interface
	 * references above.
	 */
	private void m3_3_1_1_1_1(MObject any, int positionInActor, int actorLength, IterationContext outContext) throws TemplateNodeException {
		try {
			NodeInstance lastInstance = new NodeInstance();
			lastInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			lastInstance.setContext(activationContext);
			// Set parameters
			lastInstance.setParameter("text","$Name");
			// Launch production start
			IProductionBehavior tmpNodeTypeEngine = (IProductionBehavior)lastInstance.getNodeType().getNodeBehavior();
			tmpNodeTypeEngine.beginProduction(lastInstance, any, positionInActor, actorLength, outContext);
			if(tmpNodeTypeEngine.endProduction(lastInstance, outContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_3_1_1_1_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * Same paragraph set-up again. Its child lists the class's stereotypes.
	 */
	private void m3_4(MObject any, int positionInActor, int actorLength, IterationContext outContext) throws TemplateNodeException {
		try {
			NodeInstance lastInstance = new NodeInstance();
			lastInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			lastInstance.setContext(activationContext);
			// Set parameters
			lastInstance.setParameter("paragraphStyle","Texte");
			lastInstance.setParameter("characterStyle","Policepardfaut");
			lastInstance.setParameter("text","");
			lastInstance.setParameter("removeEmptyParagraph",true);
			// Launch production start
			IProductionBehavior tmpNodeTypeEngine = (IProductionBehavior)lastInstance.getNodeType().getNodeBehavior();
			tmpNodeTypeEngine.beginProduction(lastInstance, any, positionInActor, actorLength, outContext);
			// Launches sub nodes
			m3_4_1(any,positionInActor,actorLength,outContext);
			if(tmpNodeTypeEngine.endProduction(lastInstance, outContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_4","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the class to its Stereotype elements through the Extension relation.
	 */
	private void m3_4_1(MObject any, int positionInActor, int actorLength, IterationContext outContext) throws TemplateNodeException {
		try {
			NodeInstance lastInstance = new NodeInstance();
			lastInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			lastInstance.setContext(activationContext);
			// Set parameters
			lastInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			lastInstance.setOutputMetaclass(Stereotype.class);
			lastInstance.setParameter("sequenceMode",true);
			lastInstance.setParameter("inputStereotype","None");
			lastInstance.setParameter("outputStereotype","None");
			lastInstance.setParameter("sort",false);
			lastInstance.setParameter("relation","Extension");
			// Launch navigation
			INavigationBehavior tmpNodeTypeEngine = (INavigationBehavior)lastInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> actors = tmpNodeTypeEngine.navigate(lastInstance, any, positionInActor, actorLength, outContext);
			filterNodoc(actors);
			for(int i=0;i<actors.size();i++) {
				outContext.addContext(new IterationContext(actors.get(i)));
				m3_4_1_1((MObject)actors.get(i),i,actors.size(),outContext);
				outContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_4_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * A list headed "Stéréotypes: " with "," between items. Unlike the other two lists, its child
	 * is a production node, not a further navigation.
	 */
	private void m3_4_1_1(MObject any, int positionInActor, int actorLength, IterationContext outContext) throws TemplateNodeException {
		try {
			NodeInstance lastInstance = new NodeInstance();
			lastInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			lastInstance.setContext(activationContext);
			// Set parameters
			lastInstance.setParameter("characterStyle","Policepardfaut");
			lastInstance.setParameter("startSeparator","Stéréotypes: ");
			lastInstance.setParameter("text","");
			lastInstance.setParameter("endSeparator","");
			lastInstance.setParameter("separator",",");
			// Launch production start
			IProductionBehavior tmpNodeTypeEngine = (IProductionBehavior)lastInstance.getNodeType().getNodeBehavior();
			tmpNodeTypeEngine.beginProduction(lastInstance, any, positionInActor, actorLength, outContext);
			// Launches sub nodes
			m3_4_1_1_1(any,positionInActor,actorLength,outContext);
			if(tmpNodeTypeEngine.endProduction(lastInstance, outContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_4_1_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * Uses a character node instead of a reference node. Each stereotype name is written as styled
	 * text in Policepardfaut rather than as a reference.
	 */
	private void m3_4_1_1_1(MObject any, int positionInActor, int actorLength, IterationContext outContext) throws TemplateNodeException {
		try {
			NodeInstance lastInstance = new NodeInstance();
			lastInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			lastInstance.setContext(activationContext);
			// Set parameters
			lastInstance.setParameter("characterStyle","Policepardfaut");
			lastInstance.setParameter("text","$Name");
			// Launch production start
			IProductionBehavior tmpNodeTypeEngine = (IProductionBehavior)lastInstance.getNodeType().getNodeBehavior();
			tmpNodeTypeEngine.beginProduction(lastInstance, any, positionInActor, actorLength, outContext);
			if(tmpNodeTypeEngine.endProduction(lastInstance, outContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_4_1_1_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the class to its StaticDiagram elements through the Product relation, and
	 * runs two child nodes for each diagram.
	 */
	private void m3_6(MObject any, int positionInActor, int actorLength, IterationContext outContext) throws TemplateNodeException {
		try {
			NodeInstance lastInstance = new NodeInstance();
			lastInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			lastInstance.setContext(activationContext);
			// Set parameters
			lastInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			lastInstance.setOutputMetaclass(StaticDiagram.class);
			lastInstance.setParameter("sequenceMode",true);
			lastInstance.setParameter("inputStereotype","None");
			lastInstance.setParameter("outputStereotype","None");
			lastInstance.setParameter("sort",false);
			lastInstance.setParameter("relation","Product");
			// Launch navigation
			INavigationBehavior tmpNodeTypeEngine = (INavigationBehavior)lastInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> actors = tmpNodeTypeEngine.navigate(lastInstance, any, positionInActor, actorLength, outContext);
			filterNodoc(actors);
			for(int i=0;i<actors.size();i++) {
				outContext.addContext(new IterationContext(actors.get(i)));
				// The element is cast once and reused, so both children get the same diagram,
				// index and count.
				MObject tmpContextualElement = (MObject)actors.get(i);
				// m3_6_1 always runs before m3_6_2, and both run under the same pushed context. A
				// failure in m3_6_1 skips m3_6_2 for that diagram and for every later one.
				m3_6_1(tmpContextualElement,i,actors.size(),outContext);
				m3_6_2(tmpContextualElement,i,actors.size(),outContext);
				outContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_6","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * Inserts one diagram in Normal paragraph style with the DOCUMENT resizing policy and $Name as
	 * its caption.
	 */
	private void m3_6_1(MObject any, int positionInActor, int actorLength, IterationContext outContext) throws TemplateNodeException {
		try {
			NodeInstance lastInstance = new NodeInstance();
			lastInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			lastInstance.setContext(activationContext);
			// Set parameters
			lastInstance.setParameter("paragraphStyle","Normal");
			// The mapping script defines getMapping, which returns its elt argument unchanged.
			lastInstance.setParameter("mapping","# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
			lastInstance.setParameter("resizingPolicy","DOCUMENT");
			// isMapSpecified is passed as false alongside the mapping script.
			lastInstance.setParameter("isMapSpecified",false);
			lastInstance.setParameter("caption","$Name");
			// Each call starts from a fresh NodeInstance with hasProduced false, so nothing
			// carries over from the previous diagram.
			lastInstance.setParameter("hasProduced",false);
			// Launch production start
			IProductionBehavior tmpNodeTypeEngine = (IProductionBehavior)lastInstance.getNodeType().getNodeBehavior();
			tmpNodeTypeEngine.beginProduction(lastInstance, any, positionInActor, actorLength, outContext);
			// Only a true endProduction result counts this diagram in the shared production count.
			if(tmpNodeTypeEngine.endProduction(lastInstance, outContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			// Failures other than TemplateNodeException are reported under id 3_6_1, so they can
			// be told apart from failures in the enclosing navigation 3_6.
			throw new TemplateNodeException("3_6_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

}
