package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IGeneralization;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template whose private methods each build one template node, then either navigate from
 * an element to related elements or produce output around nested nodes. Method names mirror the
 * node path, and every method wraps unexpected failures in a TemplateNodeException tagged with
 * that path.
 */
public class AnalyseEtConception implements ITemplate {
	private ActivationContext activationContext ;
	private Logger logger;

	/**
	 * Walks from a package to its owned interfaces and renders each through m6; an empty
	 * navigation result produces nothing.
	 */
	private void m5_1_17 (IElement modelElement, int index, int count, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = null;
			nodeInstance = new NodeInstance() ;
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType") ;
			nodeInstance.setContext(activationContext) ;
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IInterface.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","OwnedElement");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");
			// Navigation yields the interfaces owned by the input package; "sequenceMode" true and
			// "sort" false keep them in the order the relation returns them.
			AbstractList<IElement> nodeOutputElementList_0 = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, modelElement, index, count, context);
			// Runs before the loop so that size() and the index handed to m6 both reflect the
			// filtered list; moving it after the loop would change the index and count seen by
			// children.
			filterNodoc(nodeOutputElementList_0) ;
			for (int iterationOfITerator_0 = 0; iterationOfITerator_0 < nodeOutputElementList_0.size(); iterationOfITerator_0++) {
				// Each pushed iteration context must be popped before the next element; if m6
				// throws, the exception leaves the loop without removeContext, so the context
				// stack is only balanced on success.
				context.addContext(new IterationContext(nodeOutputElementList_0.get(iterationOfITerator_0))) ;
				// The index passed down is the position in the filtered list and count is its size
				// after filterNodoc, so an element at raw position 3 may arrive as index 1 of
				// count 2.
				m6(nodeOutputElementList_0.get(iterationOfITerator_0), iterationOfITerator_0, nodeOutputElementList_0.size(), context) ;
				context.removeContext() ;
			}
			}
		catch (TemplateNodeException e) {
			// Rethrown unchanged so the innermost node's identifier is kept instead of being
			// rewrapped by each enclosing level.
			throw e ;
		}
		catch (Exception e) {
			logger.debug(e) ;
			// Any other failure is wrapped with this node's identifier "5_1_17", so the message
			// names the first template node that caught it; the original stack trace only reaches
			// the debug log.
			throw new TemplateNodeException("5_1_17","AnalyseEtConception",e.getLocalizedMessage()) ;
		}
	}

	/**
	 * Same walk as m5_1_17, but selects owned classes and renders each through m7.
	 */
	private void m5_1_18 (IElement modelElement, int index, int count, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = null;
			nodeInstance = new NodeInstance() ;
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType") ;
			nodeInstance.setContext(activationContext) ;
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IClass.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","OwnedElement");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");
			AbstractList<IElement> nodeOutputElementList_0 = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, modelElement, index, count, context);
			filterNodoc(nodeOutputElementList_0) ;
			for (int iterationOfITerator_0 = 0; iterationOfITerator_0 < nodeOutputElementList_0.size(); iterationOfITerator_0++) {
				context.addContext(new IterationContext(nodeOutputElementList_0.get(iterationOfITerator_0))) ;
				m7(nodeOutputElementList_0.get(iterationOfITerator_0), iterationOfITerator_0, nodeOutputElementList_0.size(), context) ;
				context.removeContext() ;
			}
			}
		catch (TemplateNodeException e) {
			throw e ;
		}
		catch (Exception e) {
			logger.debug(e) ;
			throw new TemplateNodeException("5_1_18","AnalyseEtConception",e.getLocalizedMessage()) ;
		}
	}

	/**
	 * Same walk as m5_1_17, but selects owned data types and renders each through m8.
	 */
	private void m5_1_19 (IElement modelElement, int index, int count, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = null;
			nodeInstance = new NodeInstance() ;
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType") ;
			nodeInstance.setContext(activationContext) ;
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IDataType.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","OwnedElement");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");
			AbstractList<IElement> nodeOutputElementList_0 = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, modelElement, index, count, context);
			filterNodoc(nodeOutputElementList_0) ;
			for (int iterationOfITerator_0 = 0; iterationOfITerator_0 < nodeOutputElementList_0.size(); iterationOfITerator_0++) {
				context.addContext(new IterationContext(nodeOutputElementList_0.get(iterationOfITerator_0))) ;
				m8(nodeOutputElementList_0.get(iterationOfITerator_0), iterationOfITerator_0, nodeOutputElementList_0.size(), context) ;
				context.removeContext() ;
			}
			}
		catch (TemplateNodeException e) {
			throw e ;
		}
		catch (Exception e) {
			logger.debug(e) ;
			throw new TemplateNodeException("5_1_19","AnalyseEtConception",e.getLocalizedMessage()) ;
		}
	}

	/**
	 * Same walk as m5_1_17, but selects owned collaborations and renders each through m9.
	 */
	private void m5_1_20 (IElement modelElement, int index, int count, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = null;
			nodeInstance = new NodeInstance() ;
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType") ;
			nodeInstance.setContext(activationContext) ;
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(ICollaboration.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","OwnedElement");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");
			AbstractList<IElement> nodeOutputElementList_0 = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, modelElement, index, count, context);
			filterNodoc(nodeOutputElementList_0) ;
			for (int iterationOfITerator_0 = 0; iterationOfITerator_0 < nodeOutputElementList_0.size(); iterationOfITerator_0++) {
				context.addContext(new IterationContext(nodeOutputElementList_0.get(iterationOfITerator_0))) ;
				m9(nodeOutputElementList_0.get(iterationOfITerator_0), iterationOfITerator_0, nodeOutputElementList_0.size(), context) ;
				context.removeContext() ;
			}
			}
		catch (TemplateNodeException e) {
			throw e ;
		}
		catch (Exception e) {
			logger.debug(e) ;
			throw new TemplateNodeException("5_1_20","AnalyseEtConception",e.getLocalizedMessage()) ;
		}
	}

	/**
	 * Thin wrapper around the interface section; its own identifier "6" tags failures that are not
	 * already TemplateNodeExceptions.
	 */
	private void m6 (IElement modelElement, int index, int count, IterationContext context)
			throws TemplateNodeException {
		try {
			m6_1(modelElement,index, count, context);
		}
		catch (TemplateNodeException e) {
			throw e ;
		}
		catch (Exception e) {
			logger.debug(e) ;
			throw new TemplateNodeException("6","AnalyseEtConception",e.getLocalizedMessage()) ;
		}
	}

	/**
	 * Produces one bookmarked, numbered section per interface, with a heading built from "$Name",
	 * and places all subsection nodes inside it.
	 */
	private void m6_1(IElement modelElement, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = null;
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("text", "Interface \"$Name\"");
			// With this set, a section whose children emit nothing may be dropped, so interfaces
			// with no content can leave no heading.
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			IProductionBehavior productionNodeBehavior_0 = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			
			// Everything produced by the calls below lands inside this section; it is only closed
			// by endProduction after the last child.
			productionNodeBehavior_0.beginProduction(nodeInstance, modelElement, index, count, context);
			// Children run strictly in this order and it sets their order in the document;
			// reordering these calls reorders the output.
			m11(modelElement, index, count, context);
			m6_1_2(modelElement, index, count, context);
			m6_1_3(modelElement, index, count, context);
			m19(modelElement, index, count, context);
			m6_1_5(modelElement, index, count, context);
			m20(modelElement, index, count, context);
			m6_1_7(modelElement, index, count, context);
			m18(modelElement, index, count, context);
			m6_1_9(modelElement, index, count, context);
			m6_1_10(modelElement, index, count, context);
			m6_1_11(modelElement, index, count, context);
			m6_1_12(modelElement, index, count, context);
			m6_1_13(modelElement, index, count, context);
			m6_1_14(modelElement, index, count, context);
			m6_1_15(modelElement, index, count, context);
			m6_1_16(modelElement, index, count, context);
			m6_1_17(modelElement, index, count, context);
			m17(modelElement, index, count, context);
			m15(modelElement, index, count, context);
			m16(modelElement, index, count, context);
			m6_1_21(modelElement, index, count, context);
			// The production count is only incremented when endProduction reports true, so dropped
			// sections are not counted.
			if (productionNodeBehavior_0.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph that holds the "inherits from" list; removeEmptyParagraph true drops it when the
	 * interface has no generalization output.
	 */
	private void m6_1_2(IElement modelElement, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = null;
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", true);
			IProductionBehavior productionNodeBehavior_0 = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			
			productionNodeBehavior_0.beginProduction(nodeInstance, modelElement, index, count, context);
			m6_1_2_1(modelElement, index, count, context);
			if (productionNodeBehavior_0.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the interface to the generalizations where it is the child, via the "Parent"
	 * relation, and lists each one's supertypes.
	 */
	private void m6_1_2_1(IElement modelElement, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = null;
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IInterface.class);
			nodeInstance.setOutputMetaclass(IGeneralization.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Parent");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			AbstractList<IElement> nodeOutputElementList_0 = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance,
					modelElement, index, count, context);
			filterNodoc(nodeOutputElementList_0);
			for (int iterationOfITerator_0 = 0; iterationOfITerator_0 < nodeOutputElementList_0.size(); iterationOfITerator_0++) {
				context.addContext(new IterationContext(nodeOutputElementList_0.get(iterationOfITerator_0)));
				// Each generalization starts its own comma list, so an interface with two
				// generalizations yields two separate lists in one paragraph.
				m6_1_2_1_1(nodeOutputElementList_0.get(iterationOfITerator_0), iterationOfITerator_0, nodeOutputElementList_0.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * From one generalization, follows "SuperType" to the inherited interface; supertypes that are
	 * not interfaces do not pass the output metaclass.
	 */
	private void m6_1_2_1_1(IElement modelElement, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = null;
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IGeneralization.class);
			nodeInstance.setOutputMetaclass(IInterface.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "SuperType");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			AbstractList<IElement> nodeOutputElementList_0 = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance,
					modelElement, index, count, context);
			filterNodoc(nodeOutputElementList_0);
			for (int iterationOfITerator_0 = 0; iterationOfITerator_0 < nodeOutputElementList_0.size(); iterationOfITerator_0++) {
				context.addContext(new IterationContext(nodeOutputElementList_0.get(iterationOfITerator_0)));
				m6_1_2_1_1_1(nodeOutputElementList_0.get(iterationOfITerator_0), iterationOfITerator_0, nodeOutputElementList_0.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Wraps the supertype names in a comma-separated list prefixed with "Hérite de: ", with no
	 * trailing text.
	 */
	private void m6_1_2_1_1_1(IElement modelElement, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = null;
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("startSeparator", "Hérite de: ");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", "");
			IProductionBehavior productionNodeBehavior_0 = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			
			productionNodeBehavior_0.beginProduction(nodeInstance, modelElement, index, count, context);
			m6_1_2_1_1_1_1(modelElement, index, count, context);
			if (productionNodeBehavior_0.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_2_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits the supertype's name as a reference; it has no children, so begin and end are called
	 * back to back.
	 */
	private void m6_1_2_1_1_1_1(IElement modelElement, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = null;
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior productionNodeBehavior_0 = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			
			productionNodeBehavior_0.beginProduction(nodeInstance, modelElement, index, count, context);
			if (productionNodeBehavior_0.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_2_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph for the stereotype list, styled like the inheritance paragraph, and likewise
	 * dropped when empty.
	 */
	private void m6_1_3(IElement modelElement, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = null;
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", true);
			IProductionBehavior productionNodeBehavior_0 = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			
			productionNodeBehavior_0.beginProduction(nodeInstance, modelElement, index, count, context);
			m6_1_3_1(modelElement, index, count, context);
			if (productionNodeBehavior_0.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_3", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates the "Extension" relation from the interface to its stereotypes, after the no-doc
	 * filter.
	 */
	private void m6_1_3_1(IElement modelElement, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = null;
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IInterface.class);
			nodeInstance.setOutputMetaclass(IStereotype.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Extension");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			AbstractList<IElement> nodeOutputElementList_0 = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance,
					modelElement, index, count, context);
			filterNodoc(nodeOutputElementList_0);
			for (int iterationOfITerator_0 = 0; iterationOfITerator_0 < nodeOutputElementList_0.size(); iterationOfITerator_0++) {
				context.addContext(new IterationContext(nodeOutputElementList_0.get(iterationOfITerator_0)));
				m6_1_3_1_1(nodeOutputElementList_0.get(iterationOfITerator_0), iterationOfITerator_0, nodeOutputElementList_0.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a comma list with the prefix "Stéréotypes: " for each stereotype found.
	 */
	private void m6_1_3_1_1(IElement modelElement, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = null;
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("startSeparator", "Stéréotypes: ");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", "");
			IProductionBehavior productionNodeBehavior_0 = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			
			productionNodeBehavior_0.beginProduction(nodeInstance, modelElement, index, count, context);
			m6_1_3_1_1_1(modelElement, index, count, context);
			if (productionNodeBehavior_0.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the stereotype name as plain characters with no character style, unlike the reference
	 * used for supertypes.
	 */
	private void m6_1_3_1_1_1(IElement modelElement, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = null;
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior productionNodeBehavior_0 = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			
			productionNodeBehavior_0.beginProduction(nodeInstance, modelElement, index, count, context);
			if (productionNodeBehavior_0.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_3_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Empty "Normal" paragraph with removeEmptyParagraph false, so it is always emitted, even with
	 * no text.
	 */
	private void m6_1_5(IElement modelElement, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = null;
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior productionNodeBehavior_0 = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			
			productionNodeBehavior_0.beginProduction(nodeInstance, modelElement, index, count, context);
			if (productionNodeBehavior_0.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_5", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Walks from the interface to its diagrams via the "product" relation; the element is fetched
	 * once and passed to both child nodes.
	 */
	private void m6_1_7(IElement modelElement, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = null;
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IInterface.class);
			nodeInstance.setOutputMetaclass(IAbstractDiagram.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "product");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			AbstractList<IElement> nodeOutputElementList_0 = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance,
					modelElement, index, count, context);
			filterNodoc(nodeOutputElementList_0);
			for (int iterationOfITerator_0 = 0; iterationOfITerator_0 < nodeOutputElementList_0.size(); iterationOfITerator_0++) {
				context.addContext(new IterationContext(nodeOutputElementList_0.get(iterationOfITerator_0)));
				IElement resultElement_0 = nodeOutputElementList_0.get(iterationOfITerator_0);
				// m6_1_7_1 and m6_1_7_2 see the same diagram, index and count, and run in this
				// order for each diagram.
				m6_1_7_1(resultElement_0, iterationOfITerator_0, nodeOutputElementList_0.size(), context);
				m6_1_7_2(resultElement_0, iterationOfITerator_0, nodeOutputElementList_0.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_7", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Inserts the diagram image with the diagram name as caption, in the "Normal" paragraph style.
	 */
	private void m6_1_7_1(IElement modelElement, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = null;
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("caption", "$Name");
			IProductionBehavior productionNodeBehavior_0 = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			
			productionNodeBehavior_0.beginProduction(nodeInstance, modelElement, index, count, context);
			if (productionNodeBehavior_0.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_7_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

}
