package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.IGeneralization;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IInterfaceRealization;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class INCOSEDesign implements ITemplate {

	private Logger logger;
	private ActivationContext activationContext;

	/**
	 * Produces one table cell, column index 2 with left alignment, for the given element. Inside
	 * that cell, the element's "description" notes are emitted. Runs begin production, then the
	 * children, then end production, in that order.
	 */
	private void m7_1_13_1_3(IElement elt, int i_element, int lg_element, IterationContext iterationContextParam) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled",true);
			nodeInstance.setParameter("alignment","LEFT");
			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("paragraphStyle","Normal");
			nodeInstance.setParameter("characterStyle","None");
			nodeInstance.setParameter("columnIndex",2);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, elt, i_element, lg_element, iterationContextParam);

			m7_1_13_1_3_1(elt, i_element, lg_element, iterationContextParam);

			// endProduction is only reached when beginProduction and every nested call have
			// completed without throwing. The production count is raised only when endProduction
			// reports that it should be.
			boolean shouldIncrement = nodeBehavior.endProduction(nodeInstance, iterationContextParam);
			if (shouldIncrement) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			// Other exceptions are logged at debug level and then wrapped. The wrapper keeps only
			// the localized message and the node path, not the original exception as a cause.
			logger.debug(ex);
			throw new TemplateNodeException("7_1_13_1_3", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from a model element to its notes named "description", keeping model order with no
	 * sorting. Each note found is then emitted as character content. No notes means nothing is
	 * written inside the enclosing cell.
	 */
	private void m7_1_13_1_3_1(IElement elt, int i_element, int lg_element, IterationContext iterationContextParam) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName","description");
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("sequenceMode",true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> nodeElementList = navigationBehavior.navigate(nodeInstance, elt, i_element,lg_element, iterationContextParam);
			// The list returned by navigate is filtered in place before the loop. The loop bounds
			// are then read from the filtered list, so indices and sizes passed down count only
			// the elements that remain. An empty list after filtering produces no child calls at
			// all.
			filterNodoc(nodeElementList);

			for (int i = 0; i < nodeElementList.size(); ++i) {
				// Each navigated element gets its own context level for the duration of its child
				// call. The child receives its position i and the list size as i_element and
				// lg_element, so for three notes the calls see (0,3), (1,3) and (2,3).
				iterationContextParam.addContext(new IterationContext(nodeElementList.get(i)));

				m7_1_13_1_3_1_1(nodeElementList.get(i),i,nodeElementList.size(),iterationContextParam);

				// Popped after the child call so the iteration context stack is back to its entry
				// depth before the next element is pushed. If the child throws, this pop is
				// skipped, so the stack is left one level deeper when the exception propagates.
				iterationContextParam.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_13_1_3_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Emits the "$Content" of a single note as a character run. This is a leaf node: nothing is
	 * produced between begin and end.
	 */
	private void m7_1_13_1_3_1_1(IElement elt, int i_element, int lg_element, IterationContext iterationContextParam) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text","$Content");
			nodeInstance.setParameter("characterStyle","None");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, elt, i_element, lg_element, iterationContextParam);

			boolean shouldIncrement = nodeBehavior.endProduction(nodeInstance, iterationContextParam);
			if (shouldIncrement) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_13_1_3_1_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from a class to its owned collaborations, in model order. Each collaboration is
	 * handed to m10 together with its index and the total count.
	 */
	private void m7_1_17(IElement elt, int i_element, int lg_element, IterationContext iterationContextParam) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IClass.class);
			nodeInstance.setOutputMetaclass(ICollaboration.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","OwnedElement");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> nodeElementList = navigationBehavior.navigate(nodeInstance, elt, i_element,lg_element, iterationContextParam);
			filterNodoc(nodeElementList);

			for (int i = 0; i < nodeElementList.size(); ++i) {
				iterationContextParam.addContext(new IterationContext(nodeElementList.get(i)));

				m10(nodeElementList.get(i),i,nodeElementList.size(),iterationContextParam);

				iterationContextParam.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_17", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Wraps m8_1 so that failures not already typed get the node path "8". A TemplateNodeException
	 * raised by m8_1 keeps its own deeper path.
	 */
	private void m8(IElement elt, int i_element, int lg_element, IterationContext iterationContextParam) throws TemplateNodeException {
		try {
			m8_1(elt, i_element, lg_element, iterationContextParam);
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Opens a numbered section titled with the element's name. removeEmptySection is set, so the
	 * section may be dropped if nothing is written into it. The seventeen child nodes run in this
	 * fixed order, and that order is the order of content within the section. Reordering the calls
	 * reorders the generated document.
	 */
	private void m8_1(IElement elt, int i_element, int lg_element, IterationContext iterationContextParam) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("startOnNewPage",false);
			nodeInstance.setParameter("text","Constraint Block \"$Name\"");
			nodeInstance.setParameter("removeEmptySection",true);
			nodeInstance.setParameter("sectionStyle","Titre n+1");
			nodeInstance.setParameter("numbering",true);
			nodeInstance.setParameter("showIcon",false);
			nodeInstance.setParameter("alternativeText","");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, elt, i_element, lg_element, iterationContextParam);

			m12(elt, i_element, lg_element, iterationContextParam);

			m8_1_2(elt, i_element, lg_element, iterationContextParam);

			m8_1_3(elt, i_element, lg_element, iterationContextParam);

			m8_1_4(elt, i_element, lg_element, iterationContextParam);

			m20(elt, i_element, lg_element, iterationContextParam);

			m8_1_6(elt, i_element, lg_element, iterationContextParam);

			m21(elt, i_element, lg_element, iterationContextParam);

			m8_1_8(elt, i_element, lg_element, iterationContextParam);

			m14(elt, i_element, lg_element, iterationContextParam);

			m8_1_10(elt, i_element, lg_element, iterationContextParam);

			m8_1_11(elt, i_element, lg_element, iterationContextParam);

			m8_1_12(elt, i_element, lg_element, iterationContextParam);

			m8_1_13(elt, i_element, lg_element, iterationContextParam);

			m19(elt, i_element, lg_element, iterationContextParam);

			m17(elt, i_element, lg_element, iterationContextParam);

			m18(elt, i_element, lg_element, iterationContextParam);

			m8_1_17(elt, i_element, lg_element, iterationContextParam);

			// Ends the section only after all children have run. Any child exception skips this
			// call and the count increment.
			boolean shouldIncrement = nodeBehavior.endProduction(nodeInstance, iterationContextParam);
			if (shouldIncrement) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * A paragraph wrapping the "Implements:" list. removeEmptyParagraph lets it disappear when the
	 * class realizes no interface.
	 */
	private void m8_1_2(IElement elt, int i_element, int lg_element, IterationContext iterationContextParam) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("paragraphStyle","Texte");
			nodeInstance.setParameter("characterStyle","Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph",true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, elt, i_element, lg_element, iterationContextParam);

			m8_1_2_1(elt, i_element, lg_element, iterationContextParam);

			boolean shouldIncrement = nodeBehavior.endProduction(nodeInstance, iterationContextParam);
			if (shouldIncrement) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_2", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the class to its interface realizations, in model order.
	 */
	private void m8_1_2_1(IElement elt, int i_element, int lg_element, IterationContext iterationContextParam) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IClass.class);
			nodeInstance.setOutputMetaclass(IInterfaceRealization.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","Realized");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> nodeElementList = navigationBehavior.navigate(nodeInstance, elt, i_element,lg_element, iterationContextParam);
			filterNodoc(nodeElementList);

			for (int i = 0; i < nodeElementList.size(); ++i) {
				iterationContextParam.addContext(new IterationContext(nodeElementList.get(i)));

				m8_1_2_1_1(nodeElementList.get(i),i,nodeElementList.size(),iterationContextParam);

				iterationContextParam.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_2_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from each realization to the interface it implements. Each interface found starts
	 * its own comma-separated list node.
	 */
	private void m8_1_2_1_1(IElement elt, int i_element, int lg_element, IterationContext iterationContextParam) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IInterfaceRealization.class);
			nodeInstance.setOutputMetaclass(IInterface.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","Implemented");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> nodeElementList = navigationBehavior.navigate(nodeInstance, elt, i_element,lg_element, iterationContextParam);
			filterNodoc(nodeElementList);

			for (int i = 0; i < nodeElementList.size(); ++i) {
				iterationContextParam.addContext(new IterationContext(nodeElementList.get(i)));

				m8_1_2_1_1_1(nodeElementList.get(i),i,nodeElementList.size(),iterationContextParam);

				iterationContextParam.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_2_1_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * The list starts with "Implements: " and separates entries with ",", with no end text. Each
	 * reached interface opens a list node here, so each interface gets its own start separator.
	 */
	private void m8_1_2_1_1_1(IElement elt, int i_element, int lg_element, IterationContext iterationContextParam) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("startSeparator","Implements: ");
			nodeInstance.setParameter("characterStyle","Policepardfaut");
			nodeInstance.setParameter("separator",",");
			nodeInstance.setParameter("endSeparator","");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, elt, i_element, lg_element, iterationContextParam);

			m8_1_2_1_1_1_1(elt, i_element, lg_element, iterationContextParam);

			boolean shouldIncrement = nodeBehavior.endProduction(nodeInstance, iterationContextParam);
			if (shouldIncrement) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_2_1_1_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Leaf reference node that emits the reached element's "$Name".
	 */
	private void m8_1_2_1_1_1_1(IElement elt, int i_element, int lg_element, IterationContext iterationContextParam) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text","$Name");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, elt, i_element, lg_element, iterationContextParam);

			boolean shouldIncrement = nodeBehavior.endProduction(nodeInstance, iterationContextParam);
			if (shouldIncrement) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_2_1_1_1_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * A paragraph wrapping the "Inherits from:" list. It is removed when empty, as with the
	 * realizations paragraph.
	 */
	private void m8_1_3(IElement elt, int i_element, int lg_element, IterationContext iterationContextParam) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("paragraphStyle","Texte");
			nodeInstance.setParameter("characterStyle","Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph",true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, elt, i_element, lg_element, iterationContextParam);

			m8_1_3_1(elt, i_element, lg_element, iterationContextParam);

			boolean shouldIncrement = nodeBehavior.endProduction(nodeInstance, iterationContextParam);
			if (shouldIncrement) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_3", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the class to its generalizations toward parents, in model order.
	 */
	private void m8_1_3_1(IElement elt, int i_element, int lg_element, IterationContext iterationContextParam) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IClass.class);
			nodeInstance.setOutputMetaclass(IGeneralization.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","Parent");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> nodeElementList = navigationBehavior.navigate(nodeInstance, elt, i_element,lg_element, iterationContextParam);
			filterNodoc(nodeElementList);

			for (int i = 0; i < nodeElementList.size(); ++i) {
				iterationContextParam.addContext(new IterationContext(nodeElementList.get(i)));

				m8_1_3_1_1(nodeElementList.get(i),i,nodeElementList.size(),iterationContextParam);

				iterationContextParam.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_3_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from each generalization to its supertype class.
	 */
	private void m8_1_3_1_1(IElement elt, int i_element, int lg_element, IterationContext iterationContextParam) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IGeneralization.class);
			nodeInstance.setOutputMetaclass(IClass.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","SuperType");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> nodeElementList = navigationBehavior.navigate(nodeInstance, elt, i_element,lg_element, iterationContextParam);
			filterNodoc(nodeElementList);

			for (int i = 0; i < nodeElementList.size(); ++i) {
				iterationContextParam.addContext(new IterationContext(nodeElementList.get(i)));

				m8_1_3_1_1_1(nodeElementList.get(i),i,nodeElementList.size(),iterationContextParam);

				iterationContextParam.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_3_1_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Starts the list with "Inherits from: " and separates entries with ",". Each supertype
	 * reached here opens its own list node.
	 */
	private void m8_1_3_1_1_1(IElement elt, int i_element, int lg_element, IterationContext iterationContextParam) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("startSeparator","Inherits from: ");
			nodeInstance.setParameter("characterStyle","Policepardfaut");
			nodeInstance.setParameter("separator",",");
			nodeInstance.setParameter("endSeparator","");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, elt, i_element, lg_element, iterationContextParam);

			m8_1_3_1_1_1_1(elt, i_element, lg_element, iterationContextParam);

			boolean shouldIncrement = nodeBehavior.endProduction(nodeInstance, iterationContextParam);
			if (shouldIncrement) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_3_1_1_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Leaf reference node that emits the supertype's "$Name".
	 */
	private void m8_1_3_1_1_1_1(IElement elt, int i_element, int lg_element, IterationContext iterationContextParam) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text","$Name");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, elt, i_element, lg_element, iterationContextParam);

			boolean shouldIncrement = nodeBehavior.endProduction(nodeInstance, iterationContextParam);
			if (shouldIncrement) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_3_1_1_1_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * A paragraph holding the stereotypes reached through m8_1_4_1. It is removed when empty.
	 */
	private void m8_1_4(IElement elt, int i_element, int lg_element, IterationContext iterationContextParam) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("paragraphStyle","Texte");
			nodeInstance.setParameter("characterStyle","Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph",true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, elt, i_element, lg_element, iterationContextParam);

			m8_1_4_1(elt, i_element, lg_element, iterationContextParam);

			boolean shouldIncrement = nodeBehavior.endProduction(nodeInstance, iterationContextParam);
			if (shouldIncrement) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_4", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the class to its stereotypes through the "Extension" relation. Each
	 * stereotype is then passed to m8_1_4_1_1 together with its index and the total count.
	 */
	private void m8_1_4_1(IElement elt, int i_element, int lg_element, IterationContext iterationContextParam) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IClass.class);
			nodeInstance.setOutputMetaclass(IStereotype.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","Extension");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> nodeElementList = navigationBehavior.navigate(nodeInstance, elt, i_element,lg_element, iterationContextParam);
			filterNodoc(nodeElementList);

			for (int i = 0; i < nodeElementList.size(); ++i) {
				iterationContextParam.addContext(new IterationContext(nodeElementList.get(i)));

				m8_1_4_1_1(nodeElementList.get(i),i,nodeElementList.size(),iterationContextParam);

				iterationContextParam.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_4_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

}
