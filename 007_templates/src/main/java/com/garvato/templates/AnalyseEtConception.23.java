package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each private method builds one template node, runs it against the current element and either
 * produces output or navigates to child elements. Each method's id string (for example
 * "7_1_12_1_1_5") is repeated in its TemplateNodeException, so renaming a method means updating
 * that string too.
 */
public class AnalyseEtConception implements ITemplate {

	private com.garvato.documentpublisher.engine.generation.ActivationContext activationContext;
	
	private Logger logger;

	private void m7_1_12_1_1_5(
			IElement /* com::garvato::modelio::api::model::uml::statik::IAssociationEnd* */ TargetRole,
			int index,
			int totalIterations,
			IterationContext context)
					throws TemplateNodeException {
		// Every method shares one error rule. A TemplateNodeException from a nested call is
		// rethrown unchanged, so the id of the innermost failing node reaches the caller. Any
		// other exception is logged at debug level and wrapped with this method's own id.
		try {

			NodeInstance nodeInstance = new NodeInstance();

			// This node writes the target role's multiplicity bounds as literal text with
			// $MultiplicityMin and $MultiplicityMax placeholders inside square brackets. The same
			// text is used for the qualifier attribute in m7_1_12_1_1_7_1_3.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			nodeInstance.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
				
			// beginProduction always comes before endProduction. The production count goes up only
			// when endProduction returns true, so a node that reports nothing produced leaves the
			// count unchanged.
			behavior.beginProduction(nodeInstance, TargetRole, index, totalIterations, context);
				
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}

		} catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_5", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_1_6(
			IElement /* com::garvato::modelio::api::model::uml::statik::IAssociationEnd* */ TargetRole,
			int index,
			int totalIterations,
			IterationContext context)
					throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// A single space separates the multiplicity text from whatever the following sibling
			// nodes produce.
			nodeInstance.setParameter("text", " ");
			nodeInstance.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
				
			behavior.beginProduction(nodeInstance, TargetRole, index, totalIterations, context);
				
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}

		} catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_6", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_1_7(
			IElement /* com::garvato::modelio::api::model::uml::statik::IAssociationEnd* */ TargetRole,
			int index,
			int totalIterations,
			IterationContext context)
					throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();

			// This navigates from the association end to its qualifier attributes. The element
			// list is passed through filterNodoc before iteration, so the loop only sees what
			// remains after that call.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IAttribute.class);
			nodeInstance.setParameter("sort", Boolean.valueOf(false));
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Qualifier");
			nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	
			AbstractList elements = behavior.navigate(nodeInstance, TargetRole, index, totalIterations, context);
			filterNodoc(elements);
		
			// For each element, a child IterationContext is pushed, the child node runs, and the
			// context is popped. The index i and elements.size() become the child's index and
			// totalIterations. For example, 3 qualifiers give calls with index 0, 1 and 2, each
			// with totalIterations 3. If the list is empty, no child node runs and nothing is
			// produced here. If the child throws, removeContext is not reached and the exception
			// leaves with the pushed context still in place.
			for (int i = 0; i < elements.size(); i++) {
				context.addContext(new IterationContext((IElement) elements.get(i)));
				m7_1_12_1_1_7_1((IElement) elements.get(i), i, elements.size(), context);
				context.removeContext();
			}
				
		} catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_7", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_1_7_1(
			IElement /* com::garvato::modelio::api::model::uml::statik::IAttribute* */ TargetRole,
			int index,
			int totalIterations,
			IterationContext context)
					throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();

			// This is a comma-separated list node that uses "(" as the start separator, ","
			// between entries and ")" as the end separator, with an empty text of its own. Its
			// content comes from the five child calls made between beginProduction and
			// endProduction.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("startSeparator", "(");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", ")");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
				
			behavior.beginProduction(nodeInstance, TargetRole, index, totalIterations, context);
				
			// The call order fixes the output order inside the list entry: name, " : ",
			// multiplicity, a space, then the type name. Reordering these calls reorders the text.
			// All five receive the same attribute, index and totalIterations.
			m7_1_12_1_1_7_1_1(TargetRole, index, totalIterations, context);
			m7_1_12_1_1_7_1_2(TargetRole, index, totalIterations, context);
			m7_1_12_1_1_7_1_3(TargetRole, index, totalIterations, context);
			m7_1_12_1_1_7_1_4(TargetRole, index, totalIterations, context);
			m7_1_12_1_1_7_1_5(TargetRole, index, totalIterations, context);
			
			// endProduction runs only after all five children return. If any child fails, control
			// leaves through the catch blocks and this node's endProduction is never called.
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}

		} catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_1_7_1_1(
			IElement /* com::garvato::modelio::api::model::uml::statik::IAttribute* */ TargetRole,
			int index,
			int totalIterations,
			IterationContext context)
					throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// This writes the qualifier attribute's name through the $Name placeholder.
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
				
			behavior.beginProduction(nodeInstance, TargetRole, index, totalIterations, context);
				
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}

		} catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_1_7_1_2(
			IElement /* com::garvato::modelio::api::model::uml::statik::IAttribute* */ TargetRole,
			int index,
			int totalIterations,
			IterationContext context)
					throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// The spaces around the colon are part of the literal text, so removing them changes
			// the spacing in the output.
			nodeInstance.setParameter("text", " : ");
			nodeInstance.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
				
			behavior.beginProduction(nodeInstance, TargetRole, index, totalIterations, context);
				
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}

		} catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_1_7_1_3(
			IElement /* com::garvato::modelio::api::model::uml::statik::IAttribute* */ TargetRole,
			int index,
			int totalIterations,
			IterationContext context)
					throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			nodeInstance.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
				
			behavior.beginProduction(nodeInstance, TargetRole, index, totalIterations, context);
				
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}

		} catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1_3", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_1_7_1_4(
			IElement /* com::garvato::modelio::api::model::uml::statik::IAttribute* */ TargetRole,
			int index,
			int totalIterations,
			IterationContext context)
					throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", " ");
			nodeInstance.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
				
			behavior.beginProduction(nodeInstance, TargetRole, index, totalIterations, context);
				
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}

		} catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1_4", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_1_7_1_5(
			IElement /* com::garvato::modelio::api::model::uml::statik::IAttribute* */ TargetRole,
			int index,
			int totalIterations,
			IterationContext context)
					throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();

			// This navigates from the qualifier attribute along its "Type" relation to
			// IGeneralClass elements. If the attribute has no type, or the type is removed by
			// filterNodoc, the list is empty and no type name is written after the multiplicity.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IAttribute.class);
			nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IGeneralClass.class);
			nodeInstance.setParameter("sort", Boolean.valueOf(false));
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Type");
			nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	
			AbstractList elements = behavior.navigate(nodeInstance, TargetRole, index, totalIterations, context);
			filterNodoc(elements);
		
			for (int i = 0; i < elements.size(); i++) {
				context.addContext(new IterationContext((IElement) elements.get(i)));
				m7_1_12_1_1_7_1_5_1((IElement) elements.get(i), i, elements.size(), context);
				context.removeContext();
			}
				
		} catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1_5", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_1_7_1_5_1(
			IElement /* com::garvato::modelio::api::model::uml::statik::IGeneralClass* */ TargetRole,
			int index,
			int totalIterations,
			IterationContext context)
					throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// This writes the name of the type class reached from the qualifier attribute.
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
				
			behavior.beginProduction(nodeInstance, TargetRole, index, totalIterations, context);
				
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}

		} catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1_5_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_1_8(
			IElement /* com::garvato::modelio::api::model::uml::statik::IAssociationEnd* */ TargetRole,
			int index,
			int totalIterations,
			IterationContext context)
					throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();

			// This navigation moves from an association end to the opposite end, with
			// "isNavigable" set to false. Each resulting end gets its own list node in
			// m7_1_12_1_1_8_1.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IAssociationEnd.class);
			nodeInstance.setParameter("sort", Boolean.valueOf(false));
			nodeInstance.setParameter("isNavigable", Boolean.valueOf(false));
			nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	
			AbstractList elements = behavior.navigate(nodeInstance, TargetRole, index, totalIterations, context);
			filterNodoc(elements);
		
			for (int i = 0; i < elements.size(); i++) {
				context.addContext(new IterationContext((IElement) elements.get(i)));
				m7_1_12_1_1_8_1((IElement) elements.get(i), i, elements.size(), context);
				context.removeContext();
			}
				
		} catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_8", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_1_8_1(
			IElement /* com::garvato::modelio::api::model::uml::statik::IAssociationEnd* */ TargetRole,
			int index,
			int totalIterations,
			IterationContext context)
					throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();

			// The start and end separators are empty and the separator is " ; ", so this list adds
			// no brackets around its entries, unlike the qualifier list.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("startSeparator", "");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("separator", " ; ");
			nodeInstance.setParameter("endSeparator", "");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
				
			behavior.beginProduction(nodeInstance, TargetRole, index, totalIterations, context);
				
			// This is the only child call. Whatever m7_1_12_1_1_8_1_1 produces for the owner is
			// placed between this node's begin and end.
			m7_1_12_1_1_8_1_1(TargetRole, index, totalIterations, context);
			
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}

		} catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_8_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_1_8_1_1(
			IElement /* com::garvato::modelio::api::model::uml::statik::IAssociationEnd* */ TargetRole,
			int index,
			int totalIterations,
			IterationContext context)
					throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();

			// This navigates from the opposite association end to its owner classifier, and each
			// owner is handed to m12 with its own pushed iteration context.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IClassifier.class);
			nodeInstance.setParameter("sort", Boolean.valueOf(false));
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Owner");
			nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	
			AbstractList elements = behavior.navigate(nodeInstance, TargetRole, index, totalIterations, context);
			filterNodoc(elements);
		
			for (int i = 0; i < elements.size(); i++) {
				context.addContext(new IterationContext((IElement) elements.get(i)));
				m12((IElement) elements.get(i), i, elements.size(), context);
				context.removeContext();
			}
				
		} catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_8_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_2(
			IElement /* com::garvato::modelio::api::model::uml::statik::IAssociationEnd* */ TargetRole,
			int index,
			int totalIterations,
			IterationContext context)
					throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();

			// This table cell writes into column index 1, with insertion disabled, both-sides
			// alignment and the "Normal" paragraph style. The three child calls fill the cell in
			// order: association description notes first, then qualifiers, then the last child.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", Boolean.valueOf(false));
			nodeInstance.setParameter("alignment", "BOTH");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", Integer.valueOf(1));

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
				
			behavior.beginProduction(nodeInstance, TargetRole, index, totalIterations, context);
				
			// These calls run between beginProduction and endProduction so that their output
			// belongs to this cell, and their order is the order of content in the cell.
			m7_1_12_1_2_1(TargetRole, index, totalIterations, context);
			m7_1_12_1_2_2(TargetRole, index, totalIterations, context);
			m7_1_12_1_2_3(TargetRole, index, totalIterations, context);
			
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}

		} catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_2_1(
			IElement /* com::garvato::modelio::api::model::uml::statik::IAssociationEnd* */ TargetRole,
			int index,
			int totalIterations,
			IterationContext context)
					throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();

			// This navigates from the association end to its related IAssociation, so that notes
			// attached to the association are reached rather than notes on the end.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IAssociation.class);
			nodeInstance.setParameter("sort", Boolean.valueOf(false));
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Related");
			nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	
			AbstractList elements = behavior.navigate(nodeInstance, TargetRole, index, totalIterations, context);
			filterNodoc(elements);
		
			for (int i = 0; i < elements.size(); i++) {
				context.addContext(new IterationContext((IElement) elements.get(i)));
				m7_1_12_1_2_1_1((IElement) elements.get(i), i, elements.size(), context);
				context.removeContext();
			}
				
		} catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_2_1_1(
			IElement /* com::garvato::modelio::api::model::uml::statik::IAssociation* */ TargetRole,
			int index,
			int totalIterations,
			IterationContext context)
					throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();

			// Only notes named "description" are selected. The input metaclass is the general
			// IModelElement, so any model element passed here is accepted.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", Boolean.valueOf(false));
			nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	
			AbstractList elements = behavior.navigate(nodeInstance, TargetRole, index, totalIterations, context);
			filterNodoc(elements);
		
			for (int i = 0; i < elements.size(); i++) {
				context.addContext(new IterationContext((IElement) elements.get(i)));
				m7_1_12_1_2_1_1_1((IElement) elements.get(i), i, elements.size(), context);
				context.removeContext();
			}
				
		} catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_2_1_1_1(
			IElement /* com::garvato::modelio::api::model::uml::infrastructure::INote* */ TargetRole,
			int index,
			int totalIterations,
			IterationContext context)
					throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// Each note's $Content becomes one "Normal" paragraph. Because "removeEmptyParagraph"
			// is false, an empty note still yields an empty paragraph.
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", Boolean.valueOf(false));

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
				
			behavior.beginProduction(nodeInstance, TargetRole, index, totalIterations, context);
				
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}

		} catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_2_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_2_2(
			IElement /* com::garvato::modelio::api::model::uml::statik::IAssociationEnd* */ TargetRole,
			int index,
			int totalIterations,
			IterationContext context)
					throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();

			// This uses the same qualifier navigation as m7_1_12_1_1_7, but it is reached from the
			// table cell instead, so qualifiers are handled once in each place with different
			// child nodes.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IAttribute.class);
			nodeInstance.setParameter("sort", Boolean.valueOf(false));
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Qualifier");
			nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	
			AbstractList elements = behavior.navigate(nodeInstance, TargetRole, index, totalIterations, context);
			filterNodoc(elements);
		
			for (int i = 0; i < elements.size(); i++) {
				context.addContext(new IterationContext((IElement) elements.get(i)));
				m7_1_12_1_2_2_1((IElement) elements.get(i), i, elements.size(), context);
				context.removeContext();
			}
				
		} catch (com.garvato.documentpublisher.api.exceptions.TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_2_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

}
