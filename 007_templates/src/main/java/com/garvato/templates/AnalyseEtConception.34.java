package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template whose private methods each build one editor node, run it against the element
 * in hand, and recurse into the nodes beneath it; the method suffixes follow the node path, so
 * 11_1_1 sits under 11_1.
 */
public class AnalyseEtConception implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * Entry for branch 11; it forwards the same element, index, size and context unchanged to its
	 * only child.
	 */
	private void m11(IElement iModelElementIn, int iIndex, int iSize, IterationContext curContext) throws TemplateNodeException {
		try {
			m11_1(iModelElementIn, iIndex, iSize, curContext);
		} catch (TemplateNodeException e) {
			// TemplateNodeException from deeper nodes is rethrown as is, so the node id it carries
			// stays that of the node that failed.
			throw e;
		} catch (Exception ex) {
			// Any other exception is logged at debug level and rewrapped with this node's id "11";
			// only the localized message is passed on.
			logger.debug(ex);
			throw new TemplateNodeException("11", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Collection d'éléments
	 */
	private void m11_1(IElement iModelElementIn, int iIndex, int iSize, IterationContext curContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			// The node type is chosen by class name string, so a wrong name only shows up at run
			// time when getNodeType() resolves it.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			nodeInstance.setOutputMetaclass(IModelTree.class);
			// The "None" stereotype values mean no stereotype filter on input or output; "sort"
			// false keeps the order navigate() returns.
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Owner");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehaviour = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// The index and size given to navigate() are those of the caller's element, not of the
			// list produced here.
			AbstractList<IElement> elementList = nodeBehaviour.navigate(nodeInstance, iModelElementIn, iIndex, iSize, curContext);
			// filterNodoc() changes elementList in place, so index and size in the loop below are
			// taken after filtering. If 3 owners are found and 1 is filtered out, the children see
			// size 2 and indices 0 and 1.
			filterNodoc(elementList);
			for (int i = 0; i < elementList.size(); i++) {
				// The element is pushed onto the iteration context before its children run and
				// popped right after, so "$" variables in child nodes resolve against this
				// element. Push and pop must stay paired in this order.
				curContext.addContext(new IterationContext(elementList.get(i)));
				m11_1_1(elementList.get(i), i, elementList.size(), curContext);
				curContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("11_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Paragraphe
	 */
	private void m11_1_1(IElement iModelElementIn, int iIndex, int iSize, IterationContext curContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "provient de $Class ");
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "Emphaseple");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeBehaviour = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// beginProduction must come before the children so that their text goes into this
			// paragraph.
			nodeBehaviour.beginProduction(nodeInstance, iModelElementIn, iIndex, iSize, curContext);
			// The children run in a fixed order: the owner chain, then the dot separators, then a
			// reference. Reordering these calls reorders the text in the paragraph.
			m11_1_1_1(iModelElementIn, iIndex, iSize, curContext);
			m11_1_1_2(iModelElementIn, iIndex, iSize, curContext);
			m11_1_1_3(iModelElementIn, iIndex, iSize, curContext);
			// endProduction returns whether output was produced; only then is the production count
			// raised.
			if (nodeBehaviour.endProduction(nodeInstance, curContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("11_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Collection d'éléments
	 */
	private void m11_1_1_1(IElement iModelElementIn, int iIndex, int iSize, IterationContext curContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			nodeInstance.setOutputMetaclass(IModelTree.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Owner");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehaviour = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elementList = nodeBehaviour.navigate(nodeInstance, iModelElementIn, iIndex, iSize, curContext);
			// The recursion ends only when navigation, after filtering, returns an empty list.
			filterNodoc(elementList);
			for (int i = 0; i < elementList.size(); i++) {
				curContext.addContext(new IterationContext(elementList.get(i)));
				// This self-call comes before the two text nodes, which is what puts the outer
				// owners ahead of the inner ones in the text. Moving it after them would print the
				// chain innermost first.
				m11_1_1_1(elementList.get(i), i, elementList.size(), curContext);
				m11_1_1_1_2(elementList.get(i), i, elementList.size(), curContext);
				m11_1_1_1_3(elementList.get(i), i, elementList.size(), curContext);
				curContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("11_1_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Collection d'éléments
	 */
	private void m11_1_1_1_2(IElement iModelElementIn, int iIndex, int iSize, IterationContext curContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			nodeInstance.setOutputMetaclass(IModelTree.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Owner");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehaviour = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elementList = nodeBehaviour.navigate(nodeInstance, iModelElementIn, iIndex, iSize, curContext);
			filterNodoc(elementList);
			for (int i = 0; i < elementList.size(); i++) {
				curContext.addContext(new IterationContext(elementList.get(i)));
				m11_1_1_1_2_1(elementList.get(i), i, elementList.size(), curContext);
				curContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("11_1_1_1_2", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Texte
	 */
	private void m11_1_1_1_2_1(IElement iModelElementIn, int iIndex, int iSize, IterationContext curContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", ".");
			nodeInstance.setParameter("characterStyle", "Emphaseple");
			IProductionBehavior nodeBehaviour = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// The element is passed to the node even though the text holds no variable; only the
			// index and size come from the enclosing loop.
			nodeBehaviour.beginProduction(nodeInstance, iModelElementIn, iIndex, iSize, curContext);
			if (nodeBehaviour.endProduction(nodeInstance, curContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("11_1_1_1_2_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Texte
	 */
	private void m11_1_1_1_3(IElement iModelElementIn, int iIndex, int iSize, IterationContext curContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "Emphaseple");
			IProductionBehavior nodeBehaviour = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehaviour.beginProduction(nodeInstance, iModelElementIn, iIndex, iSize, curContext);
			if (nodeBehaviour.endProduction(nodeInstance, curContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("11_1_1_1_3", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Collection d'éléments
	 */
	private void m11_1_1_2(IElement iModelElementIn, int iIndex, int iSize, IterationContext curContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			nodeInstance.setOutputMetaclass(IModelTree.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Owner");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehaviour = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elementList = nodeBehaviour.navigate(nodeInstance, iModelElementIn, iIndex, iSize, curContext);
			filterNodoc(elementList);
			for (int i = 0; i < elementList.size(); i++) {
				curContext.addContext(new IterationContext(elementList.get(i)));
				m11_1_1_2_1(elementList.get(i), i, elementList.size(), curContext);
				curContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("11_1_1_2", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Texte
	 */
	private void m11_1_1_2_1(IElement iModelElementIn, int iIndex, int iSize, IterationContext curContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", ".");
			nodeInstance.setParameter("characterStyle", "Emphaseple");
			IProductionBehavior nodeBehaviour = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehaviour.beginProduction(nodeInstance, iModelElementIn, iIndex, iSize, curContext);
			if (nodeBehaviour.endProduction(nodeInstance, curContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("11_1_1_2_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Référence
	 */
	private void m11_1_1_3(IElement iModelElementIn, int iIndex, int iSize, IterationContext curContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior nodeBehaviour = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehaviour.beginProduction(nodeInstance, iModelElementIn, iIndex, iSize, curContext);
			if (nodeBehaviour.endProduction(nodeInstance, curContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("11_1_1_3", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Entry for branch 12: lists the classes, data types, enumerations, interfaces and packages
	 * under the input element, in that fixed order, each group produced by its own filter node.
	 */
	private void m12(IElement iModelElementIn, int iIndex, int iSize, IterationContext curContext) throws TemplateNodeException {
		try {
			m12_1(iModelElementIn, iIndex, iSize, curContext);
			m12_2(iModelElementIn, iIndex, iSize, curContext);
			m12_3(iModelElementIn, iIndex, iSize, curContext);
			m12_4(iModelElementIn, iIndex, iSize, curContext);
			// The sections are called in sequence with the same inputs. An exception in one stops
			// the later ones, because it propagates out of this method.
			m12_5(iModelElementIn, iIndex, iSize, curContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("12", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Collection d'éléments
	 */
	private void m12_1(IElement iModelElementIn, int iIndex, int iSize, IterationContext curContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IClass.class);
			nodeInstance.setOutputMetaclass(IClass.class);
			nodeInstance.setParameter("sort", false);
			// An empty "nameFilter" is passed on to the filter node as the name-filter setting.
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehaviour = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elementList = nodeBehaviour.navigate(nodeInstance, iModelElementIn, iIndex, iSize, curContext);
			// Filtering happens after navigation, so elements removed here never get a context
			// pushed and are not counted in size.
			filterNodoc(elementList);
			for (int i = 0; i < elementList.size(); i++) {
				curContext.addContext(new IterationContext(elementList.get(i)));
				m12_1_1(elementList.get(i), i, elementList.size(), curContext);
				curContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("12_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Référence
	 */
	private void m12_1_1(IElement iModelElementIn, int iIndex, int iSize, IterationContext curContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior nodeBehaviour = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehaviour.beginProduction(nodeInstance, iModelElementIn, iIndex, iSize, curContext);
			if (nodeBehaviour.endProduction(nodeInstance, curContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("12_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Collection d'éléments
	 */
	private void m12_2(IElement iModelElementIn, int iIndex, int iSize, IterationContext curContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IDataType.class);
			nodeInstance.setOutputMetaclass(IDataType.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehaviour = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elementList = nodeBehaviour.navigate(nodeInstance, iModelElementIn, iIndex, iSize, curContext);
			filterNodoc(elementList);
			for (int i = 0; i < elementList.size(); i++) {
				curContext.addContext(new IterationContext(elementList.get(i)));
				m12_2_1(elementList.get(i), i, elementList.size(), curContext);
				curContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("12_2", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Référence
	 */
	private void m12_2_1(IElement iModelElementIn, int iIndex, int iSize, IterationContext curContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior nodeBehaviour = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehaviour.beginProduction(nodeInstance, iModelElementIn, iIndex, iSize, curContext);
			if (nodeBehaviour.endProduction(nodeInstance, curContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("12_2_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Collection d'éléments
	 */
	private void m12_3(IElement iModelElementIn, int iIndex, int iSize, IterationContext curContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IEnumeration.class);
			nodeInstance.setOutputMetaclass(IEnumeration.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehaviour = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elementList = nodeBehaviour.navigate(nodeInstance, iModelElementIn, iIndex, iSize, curContext);
			filterNodoc(elementList);
			for (int i = 0; i < elementList.size(); i++) {
				curContext.addContext(new IterationContext(elementList.get(i)));
				m12_3_1(elementList.get(i), i, elementList.size(), curContext);
				curContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("12_3", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Texte
	 */
	private void m12_3_1(IElement iModelElementIn, int iIndex, int iSize, IterationContext curContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehaviour = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehaviour.beginProduction(nodeInstance, iModelElementIn, iIndex, iSize, curContext);
			if (nodeBehaviour.endProduction(nodeInstance, curContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("12_3_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Collection d'éléments
	 */
	private void m12_4(IElement iModelElementIn, int iIndex, int iSize, IterationContext curContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IInterface.class);
			nodeInstance.setOutputMetaclass(IInterface.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehaviour = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elementList = nodeBehaviour.navigate(nodeInstance, iModelElementIn, iIndex, iSize, curContext);
			filterNodoc(elementList);
			for (int i = 0; i < elementList.size(); i++) {
				curContext.addContext(new IterationContext(elementList.get(i)));
				m12_4_1(elementList.get(i), i, elementList.size(), curContext);
				curContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("12_4", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Référence
	 */
	private void m12_4_1(IElement iModelElementIn, int iIndex, int iSize, IterationContext curContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior nodeBehaviour = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehaviour.beginProduction(nodeInstance, iModelElementIn, iIndex, iSize, curContext);
			if (nodeBehaviour.endProduction(nodeInstance, curContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("12_4_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Collection d'éléments
	 */
	private void m12_5(IElement iModelElementIn, int iIndex, int iSize, IterationContext curContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IPackage.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehaviour = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elementList = nodeBehaviour.navigate(nodeInstance, iModelElementIn, iIndex, iSize, curContext);
			filterNodoc(elementList);
			for (int i = 0; i < elementList.size(); i++) {
				curContext.addContext(new IterationContext(elementList.get(i)));
				m12_5_1(elementList.get(i), i, elementList.size(), curContext);
				curContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("12_5", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

}
