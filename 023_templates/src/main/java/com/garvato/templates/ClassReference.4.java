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
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IGeneralization;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IInterfaceRealization;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Class Reference template.
 */
public class ClassReference implements ITemplate {
	private Logger logger;
	
	private ActivationContext activationContext;
	
	/**
	 * Content paragraph.
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m2_5_2_1(
			IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance paragraphInstance;
			// 2_5_2_1:Content
			paragraphInstance = new NodeInstance();
			paragraphInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphInstance.setContext(activationContext);
			paragraphInstance.setParameter("text", "$Content");
			paragraphInstance.setParameter("paragraphStyle", "Normal");
			paragraphInstance.setParameter("characterStyle", "None");
			paragraphInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraphInstance.getNodeType().getNodeBehavior();
	
	
			paragraphBehavior.beginProduction(paragraphInstance, element, index, count, context);
			// The production count is bumped only when endProduction returns true, so a paragraph
			// that the behavior declines to emit leaves the count unchanged.
			if (paragraphBehavior.endProduction(paragraphInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			// TemplateNodeException is rethrown untouched so the node id of the deepest failing
			// node reaches the caller instead of being rewrapped with this node's id.
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			// Any other exception is logged at debug level and wrapped with this node's id
			// "2_5_2_1" and the template name, keeping only its localized message.
			throw new TemplateNodeException("2_5_2_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Produces the sections of the class reference, in order.
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3(IElement element, int index,	int count, IterationContext context) throws TemplateNodeException {
		try {
			// The calls below run in a fixed order, and that order is the order of the sections in
			// the produced document. Moving a call moves its section.
			m10(element, index, count, context);
			//3_2
			m3_2(element, index, count, context);
			//3_3
			m3_3(element, index, count, context);
			//3_4
			m3_4(element, index, count, context);
			m12(element, index, count, context);
			//3_6
			m3_6(element, index, count, context);
			m11(element, index, count, context);
			m6(element, index, count, context);
			m7(element, index, count, context);
			// The first TemplateNodeException from any section stops the remaining sections, so
			// everything after a failing section is not produced.
			m8(element, index, count, context);
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Contains all node commands pertaining to the production of 3_2:Realization.
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3_2(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance paragraphInstance;
			// 3_2:Realization
			paragraphInstance = new NodeInstance();
			paragraphInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphInstance.setContext(activationContext);
			paragraphInstance.setParameter("text", "");
			paragraphInstance.setParameter("paragraphStyle", "Texte");
			paragraphInstance.setParameter("characterStyle", "Policepardfaut");
			// removeEmptyParagraph is true here, unlike the content paragraph, so a class with no
			// realizations adds no blank "Texte" paragraph.
			paragraphInstance.setParameter("removeEmptyParagraph", true);
			IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraphInstance.getNodeType().getNodeBehavior();
	
	
			// The paragraph is opened before the nested realization list runs, so the list text
			// lands inside this paragraph. Calling m3_2_1 after endProduction would put it
			// outside.
			paragraphBehavior.beginProduction(paragraphInstance, element, index, count, context);
			m3_2_1(element, index, count, context);
			if (paragraphBehavior.endProduction(paragraphInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_2", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Realizations
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	@SuppressWarnings("unchecked")
	private void m3_2_1(IElement element, int index, int count,	IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigationNode;
			// 3_2_1:Realizations
			navigationNode = new NodeInstance();
		    navigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    navigationNode.setContext(activationContext);
		    navigationNode.setInputMetaclass(IClass.class);
		    navigationNode.setOutputMetaclass(IInterfaceRealization.class);
		    navigationNode.setParameter("sort", false);
		    navigationNode.setParameter("outputStereotype", "None");
		    // Starting from an IClass, the "Realized" relation yields IInterfaceRealization links.
		    // m3_2_1_1 then follows each link to its interface.
		    navigationNode.setParameter("relation", "Realized");
		    navigationNode.setParameter("sequenceMode", true);
		    navigationNode.setParameter("inputStereotype", "None");
	        INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
	        // The cast assumes navigate returns an AbstractList of IElement; any other list type
	        // fails here with a ClassCastException, which is wrapped as node "3_2_1".
	        AbstractList<IElement> outputList = (AbstractList<IElement>)navigationBehavior.navigate(navigationNode, element, index, count, context);
			// Filtering happens before the loop, so the index and count passed down describe the
			// filtered list. With three realizations of which one is filtered out, the children
			// see count 2 and indexes 0 and 1.
			filterNodoc(outputList);
			for (int i = 0; i < outputList.size(); i++) {
				// Each child runs with its own element pushed on the context stack, and the pop
				// after it keeps the stack balanced for the next item and for the caller.
				context.addContext(new IterationContext(outputList.get(i)));
				// The loop index and size go to the child, not this method's own index and count,
				// so the child sees its position among the realizations.
				m3_2_1_1(outputList.get(i), i, outputList.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_2_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Realized Interfaces
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	@SuppressWarnings("unchecked")
	private void m3_2_1_1(IElement element, int index,	int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigationNode;
			// 3_2_1_1:Realized Interfaces
			navigationNode = new NodeInstance();
		    navigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    navigationNode.setContext(activationContext);
		    navigationNode.setInputMetaclass(IInterfaceRealization.class);
		    navigationNode.setOutputMetaclass(IInterface.class);
		    navigationNode.setParameter("sort", false);
		    navigationNode.setParameter("outputStereotype", "None");
		    // The "Implemented" relation goes from one IInterfaceRealization to IInterface
		    // elements, so each realization link is handled separately.
		    navigationNode.setParameter("relation", "Implemented");
		    navigationNode.setParameter("sequenceMode", true);
		    navigationNode.setParameter("inputStereotype", "None");
	        INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
	        AbstractList<IElement> outputList = (AbstractList<IElement>)navigationBehavior.navigate(navigationNode, element, index, count, context);
			filterNodoc(outputList);
			for (int i = 0; i < outputList.size(); i++) {
				context.addContext(new IterationContext(outputList.get(i)));
				m3_2_1_1_1(outputList.get(i), i, outputList.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_2_1_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Implements list
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3_2_1_1_1(IElement element, int index,	int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance productionNode;
			// 3_2_1_1_1:Implements list
			productionNode = new NodeInstance();
		    productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		    productionNode.setContext(activationContext);
		    productionNode.setParameter("text", "");
		    // The list opens with "Implements: " and separates names with "," and no space. For
		    // interfaces A and B the text is "Implements: A,B".
		    productionNode.setParameter("startSeparator", "Implements: ");
		    productionNode.setParameter("characterStyle", "Policepardfaut");
		    productionNode.setParameter("separator", ",");
		    productionNode.setParameter("endSeparator", "");
		    IProductionBehavior productionBehavior = (IProductionBehavior)(productionNode.getNodeType().getNodeBehavior());
	        // Production begins before the name node runs, so the name is written inside this
	        // comma separated list.
	        productionBehavior.beginProduction(productionNode, element, index, count, context);
			{
				m3_2_1_1_1_1(element, index, count, context);
			}
			if (productionBehavior.endProduction(productionNode, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_2_1_1_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Interface Name
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3_2_1_1_1_1(IElement element, int index,	int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance productionNode;
			// 3_2_1_1_1_1:Interface Name
			productionNode = new NodeInstance();
		    productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
		    productionNode.setContext(activationContext);
		    // "$Name" is written as a reference to the current element, here the interface pushed
		    // on the context by m3_2_1_1.
		    productionNode.setParameter("text", "$Name");
		    IProductionBehavior productionBehavior = (IProductionBehavior)(productionNode.getNodeType().getNodeBehavior());
	        productionBehavior.beginProduction(productionNode, element, index, count, context);
			if (productionBehavior.endProduction(productionNode, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_2_1_1_1_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Contains all node commands pertaining to the production of 3_3:Generalization.
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3_3(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance paragraphInstance;
			// 3_3:Generalization
			paragraphInstance = new NodeInstance();
			paragraphInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphInstance.setContext(activationContext);
			paragraphInstance.setParameter("text", "");
			paragraphInstance.setParameter("paragraphStyle", "Texte");
			paragraphInstance.setParameter("characterStyle", "Policepardfaut");
			// With removeEmptyParagraph true, a class without generalizations leaves no empty
			// paragraph.
			paragraphInstance.setParameter("removeEmptyParagraph", true);
			IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraphInstance.getNodeType().getNodeBehavior();
	
	
			paragraphBehavior.beginProduction(paragraphInstance, element, index, count, context);
			// The parent list runs between begin and end of the paragraph, so "Inherits from" text
			// stays inside this paragraph.
			m3_3_1(element, index, count, context);
			if (paragraphBehavior.endProduction(paragraphInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_3", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Parents
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	@SuppressWarnings("unchecked")
	private void m3_3_1(IElement element, int index, int count,	IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigationNode;
			// 3_3_1:Parents
			navigationNode = new NodeInstance();
		    navigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    navigationNode.setContext(activationContext);
		    navigationNode.setInputMetaclass(IClass.class);
		    navigationNode.setOutputMetaclass(IGeneralization.class);
		    navigationNode.setParameter("sort", false);
		    navigationNode.setParameter("outputStereotype", "None");
		    // The "Parent" relation gives the IGeneralization links of the class. m3_3_1_1 turns
		    // each link into its super type.
		    navigationNode.setParameter("relation", "Parent");
		    navigationNode.setParameter("sequenceMode", true);
		    navigationNode.setParameter("inputStereotype", "None");
	        INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
	        AbstractList<IElement> outputList = (AbstractList<IElement>)navigationBehavior.navigate(navigationNode, element, index, count, context);
			filterNodoc(outputList);
			for (int i = 0; i < outputList.size(); i++) {
				context.addContext(new IterationContext(outputList.get(i)));
				m3_3_1_1(outputList.get(i), i, outputList.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_3_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Super Types
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	@SuppressWarnings("unchecked")
	private void m3_3_1_1(IElement element, int index, int count,	IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigationNode;
			// 3_3_1_1:Super Types
			navigationNode = new NodeInstance();
		    navigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    navigationNode.setContext(activationContext);
		    navigationNode.setInputMetaclass(IGeneralization.class);
		    navigationNode.setOutputMetaclass(IClass.class);
		    navigationNode.setParameter("sort", false);
		    navigationNode.setParameter("outputStereotype", "None");
		    // "SuperType" goes from an IGeneralization to the IClass it points at. Each link is
		    // listed on its own.
		    navigationNode.setParameter("relation", "SuperType");
		    navigationNode.setParameter("sequenceMode", true);
		    navigationNode.setParameter("inputStereotype", "None");
	        INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
	        AbstractList<IElement> outputList = (AbstractList<IElement>)navigationBehavior.navigate(navigationNode, element, index, count, context);
			filterNodoc(outputList);
			for (int i = 0; i < outputList.size(); i++) {
				context.addContext(new IterationContext(outputList.get(i)));
				m3_3_1_1_1(outputList.get(i), i, outputList.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_3_1_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Inherits list
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3_3_1_1_1(IElement element, int index, int count,	IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance productionNode;
			// 3_3_1_1_1:Inherits list
			productionNode = new NodeInstance();
		    productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		    productionNode.setContext(activationContext);
		    productionNode.setParameter("text", "");
		    // The prefix is "Inherits from: " and the separator is "," with no trailing text. For
		    // a super type Base the text is "Inherits from: Base".
		    productionNode.setParameter("startSeparator", "Inherits from: ");
		    productionNode.setParameter("characterStyle", "Policepardfaut");
		    productionNode.setParameter("separator", ",");
		    productionNode.setParameter("endSeparator", "");
		    IProductionBehavior productionBehavior = (IProductionBehavior)(productionNode.getNodeType().getNodeBehavior());
	        productionBehavior.beginProduction(productionNode, element, index, count, context);
			{
				m3_3_1_1_1_1(element, index, count, context);
			}
			if (productionBehavior.endProduction(productionNode, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_3_1_1_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Super Type Name
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3_3_1_1_1_1(IElement element, int index,	int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance productionNode;
			// 3_3_1_1_1_1:Super Type Name
			productionNode = new NodeInstance();
		    productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
		    productionNode.setContext(activationContext);
		    // The super type name is written as a reference to the IClass currently on the
		    // context.
		    productionNode.setParameter("text", "$Name");
		    IProductionBehavior productionBehavior = (IProductionBehavior)(productionNode.getNodeType().getNodeBehavior());
	        productionBehavior.beginProduction(productionNode, element, index, count, context);
			if (productionBehavior.endProduction(productionNode, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_3_1_1_1_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Contains all node commands pertaining to the production of 3_4:Extension.
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3_4(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance paragraphInstance;
			// 3_4:Extension
			paragraphInstance = new NodeInstance();
			paragraphInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphInstance.setContext(activationContext);
			paragraphInstance.setParameter("text", "");
			paragraphInstance.setParameter("paragraphStyle", "Texte");
			paragraphInstance.setParameter("characterStyle", "Policepardfaut");
			paragraphInstance.setParameter("removeEmptyParagraph", true);
			IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraphInstance.getNodeType().getNodeBehavior();
	
	
			paragraphBehavior.beginProduction(paragraphInstance, element, index, count, context);
			// The stereotype list runs while the paragraph is open, so its text is placed inside
			// the paragraph.
			m3_4_1(element, index, count, context);
			if (paragraphBehavior.endProduction(paragraphInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_4", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Extensions
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	@SuppressWarnings("unchecked")
	private void m3_4_1(IElement element, int index, int count,	IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigationNode;
			// 3_4_1:Extensions
			navigationNode = new NodeInstance();
		    navigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    navigationNode.setContext(activationContext);
		    navigationNode.setInputMetaclass(IClass.class);
		    navigationNode.setOutputMetaclass(IStereotype.class);
		    navigationNode.setParameter("sort", false);
		    navigationNode.setParameter("outputStereotype", "None");
		    // The "Extension" relation gives IStereotype elements directly, so there is no link
		    // step as in the realization and generalization sections.
		    navigationNode.setParameter("relation", "Extension");
		    navigationNode.setParameter("sequenceMode", true);
		    navigationNode.setParameter("inputStereotype", "None");
	        INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
	        AbstractList<IElement> outputList = (AbstractList<IElement>)navigationBehavior.navigate(navigationNode, element, index, count, context);
			filterNodoc(outputList);
			for (int i = 0; i < outputList.size(); i++) {
				context.addContext(new IterationContext(outputList.get(i)));
				m3_4_1_1(outputList.get(i), i, outputList.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_4_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Stereotypes List
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3_4_1_1(IElement element, int index,	int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance productionNode;
			// 3_4_1_1:Stereotypes List
			productionNode = new NodeInstance();
		    productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		    productionNode.setContext(activationContext);
		    productionNode.setParameter("text", "");
		    // The prefix is "Stereotypes: " and names are joined by "," with no space.
		    productionNode.setParameter("startSeparator", "Stereotypes: ");
		    productionNode.setParameter("characterStyle", "Policepardfaut");
		    productionNode.setParameter("separator", ",");
		    productionNode.setParameter("endSeparator", "");
		    IProductionBehavior productionBehavior = (IProductionBehavior)(productionNode.getNodeType().getNodeBehavior());
	        productionBehavior.beginProduction(productionNode, element, index, count, context);
			{
				m3_4_1_1_1(element, index, count, context);
			}
			if (productionBehavior.endProduction(productionNode, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_4_1_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Stereotype Name
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3_4_1_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance productionNode;
			// 3_4_1_1_1:Stereotype Name
			productionNode = new NodeInstance();
		    // Stereotype names use a character node with style "Policepardfaut", while interface
		    // and super type names use reference nodes.
		    productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
		    productionNode.setContext(activationContext);
		    productionNode.setParameter("text", "$Name");
		    productionNode.setParameter("characterStyle", "Policepardfaut");
		    IProductionBehavior productionBehavior = (IProductionBehavior)(productionNode.getNodeType().getNodeBehavior());
	        productionBehavior.beginProduction(productionNode, element, index, count, context);
			if (productionBehavior.endProduction(productionNode, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_4_1_1_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Contains all node commands pertaining to the production of 3_6:UML Diagram.
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	@SuppressWarnings("unchecked")
	private void m3_6(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigationNode;
			// 3_6:UML Diagram
			navigationNode = new NodeInstance();
		    navigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    navigationNode.setContext(activationContext);
		    navigationNode.setInputMetaclass(IClass.class);
		    navigationNode.setOutputMetaclass(IStaticDiagram.class);
		    navigationNode.setParameter("sort", false);
		    navigationNode.setParameter("outputStereotype", "None");
		    // The "product" relation, taken from an IClass, gives IStaticDiagram elements. Each of
		    // them gets a diagram and then its notes.
		    navigationNode.setParameter("relation", "product");
		    navigationNode.setParameter("sequenceMode", true);
		    navigationNode.setParameter("inputStereotype", "None");
	        INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
	        AbstractList<IElement> outputList = (AbstractList<IElement>)navigationBehavior.navigate(navigationNode, element, index, count, context);
			filterNodoc(outputList);
			for (int i = 0; i < outputList.size(); i++) {
				context.addContext(new IterationContext(outputList.get(i)));
				// The same diagram element feeds both calls below, so the title and the notes for
				// one diagram are produced together before the next diagram.
				IElement diagramElement = outputList.get(i);
				// Both calls receive the loop index and size, so they see the diagram's position
				// among the filtered diagrams.
				m3_6_1(diagramElement, i, outputList.size(), context);
				// The notes come after the diagram, so in the document each diagram is followed by
				// its own description notes.
				m3_6_2(diagramElement, i, outputList.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_6", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Diagram Title
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3_6_1(IElement element, int index, int count,	IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance diagramNode;
			// 3_6_1:Diagram Title
			diagramNode = new NodeInstance();
	        diagramNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
	        diagramNode.setContext(activationContext);
	        diagramNode.setParameter("paragraphStyle", "Normal");
	        // The caption "$Name" takes the name of the diagram element pushed on the context by
	        // m3_6.
	        diagramNode.setParameter("caption", "$Name");
		    IProductionBehavior diagramBehavior = (IProductionBehavior)(diagramNode.getNodeType().getNodeBehavior());
	        diagramBehavior.beginProduction(diagramNode, element, index, count, context);
			if (diagramBehavior.endProduction(diagramNode, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_6_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Note
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	@SuppressWarnings("unchecked")
	private void m3_6_2(IElement element, int index, int count,	IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigationNode;
			// 3_6_2:Note
			navigationNode = new NodeInstance();
	        // A note navigation node is used here instead of the smart navigation node. It selects
	        // notes by name rather than by relation.
	        navigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
	        navigationNode.setContext(activationContext);
	        // The input metaclass is IModelElement, not IStaticDiagram, so this node accepts the
	        // diagram passed from m3_6.
	        navigationNode.setInputMetaclass(IModelElement.class);
	        navigationNode.setOutputMetaclass(INote.class);
	        // Only notes named "description" are returned.
	        navigationNode.setParameter("noteName", "description");
	        navigationNode.setParameter("sort", false);
	        navigationNode.setParameter("sequenceMode", true);
	        INavigationBehavior navigationBehavior = (INavigationBehavior)(navigationNode.getNodeType().getNodeBehavior());
	        AbstractList<IElement> outputList = (AbstractList<IElement>)navigationBehavior.navigate(navigationNode, element, index, count, context);
			// Filtering comes before the loop, so the index and count given to the note paragraphs
			// cover only the notes that remain.
			filterNodoc(outputList);
			for (int i = 0; i < outputList.size(); i++) {
				context.addContext(new IterationContext(outputList.get(i)));
				// Each note is pushed on the context before its paragraph is produced and popped
				// afterwards, keeping the stack the same depth as on entry.
				m3_6_2_1(outputList.get(i), i, outputList.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			// Failures from note navigation or note production that are not TemplateNodeExceptions
			// are reported under node id "3_6_2".
			throw new TemplateNodeException("3_6_2", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
}
