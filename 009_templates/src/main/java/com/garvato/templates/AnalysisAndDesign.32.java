package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each mNNN method builds one template node: a NodeInstance is configured with a type class name,
 * the activation context and parameters, and then its behavior is run on the current element. The
 * digits in a method name match the node path passed to TemplateNodeException when that node
 * fails.
 */
public class AnalysisAndDesign implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;
	/**
	 * Navigates from an attribute to its type and renders each resulting class through
	 * m8_1_10_1_1_7_1_5_1. If navigation yields nothing after filtering, no output is produced.
	 */
	private void m8_1_10_1_1_7_1_5(IElement element, int p_element, int p_total, IterationContext iter)
			throws TemplateNodeException {
		try {
			INavigationBehavior nbehavior;
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);

			nodeInstance.setInputMetaclass(IAttribute.class);
			nodeInstance.setOutputMetaclass(IGeneralClass.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","Type");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");

			nbehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nbehavior.navigate(nodeInstance, element, p_element, p_total, iter);
			// filterNodoc runs before the loop, so its removals change both the loop bound and the
			// p_total given to the children. Indexes are taken only after filtering, so p_element
			// runs from 0 to size-1 over the kept elements.
			filterNodoc(elements);

			for (int i= 0; i< elements.size();i++)
			{	iter.addContext(new IterationContext(elements.get(i)));

				// The loop index and the filtered size take the place of the caller's p_element
				// and p_total. Children therefore see their position among siblings, not the
				// parent's position.
				m8_1_10_1_1_7_1_5_1(elements.get(i) , i, elements.size(), iter);
				iter.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Any other exception is logged only at debug level. It is then turned into a
			// TemplateNodeException tagged with this node's path, which carries only the localized
			// message and not the cause.
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_1_7_1_5","AnalysisAndDesign",e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	/**
	 * Writes the navigated element's name as a character run. The $Name placeholder in the text
	 * parameter is left to the character node to resolve.
	 */
	private void m8_1_10_1_1_7_1_5_1(IElement element, int p_element, int p_total, IterationContext iter)
			throws TemplateNodeException {
		try {
			IProductionBehavior pbehavior;
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);

			nodeInstance.setParameter("text","$Name");
			nodeInstance.setParameter("characterStyle","None");

			pbehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			pbehavior.beginProduction(nodeInstance, element, p_element, p_total, iter);

			// The production count goes up only when endProduction returns true. Output that was
			// begun but produced nothing is therefore not counted.
			if(pbehavior.endProduction(nodeInstance, iter))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_1_7_1_5_1","AnalysisAndDesign",e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	/**
	 * Moves from an association end to its opposite end and writes each result as a list item.
	 * With isNavigable false, the parameter does not ask for navigable ends only.
	 */
	private void m8_1_10_1_1_8(IElement element, int p_element, int p_total, IterationContext iter)
			throws TemplateNodeException {
		try {
			INavigationBehavior nbehavior;
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
			nodeInstance.setContext(activationContext);

			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IAssociationEnd.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("isNavigable",false);
			nodeInstance.setParameter("sequenceMode",true);

			nbehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nbehavior.navigate(nodeInstance, element, p_element, p_total, iter);
			filterNodoc(elements);

			for (int i= 0; i< elements.size();i++)
			{	iter.addContext(new IterationContext(elements.get(i)));

				m8_1_10_1_1_8_1(elements.get(i) , i, elements.size(), iter);
				iter.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_1_8","AnalysisAndDesign",e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	/**
	 * Opens a comma-separated list whose separator is " ; " and has no start or end text. The
	 * owners found by m8_1_10_1_1_8_1_1 are written inside it.
	 */
	private void m8_1_10_1_1_8_1(IElement element, int p_element, int p_total, IterationContext iter)
			throws TemplateNodeException {
		try {
			IProductionBehavior pbehavior;
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);

			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("startSeparator","");
			nodeInstance.setParameter("characterStyle","None");
			nodeInstance.setParameter("separator"," ; ");
			nodeInstance.setParameter("endSeparator","");

			pbehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			pbehavior.beginProduction(nodeInstance, element, p_element, p_total, iter);

			// This nested call must come between beginProduction and endProduction so that the
			// owners it writes land inside the list. Moving it after endProduction would put them
			// outside.
			m8_1_10_1_1_8_1_1(element, p_element, p_total, iter);

			if(pbehavior.endProduction(nodeInstance, iter))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_1_8_1","AnalysisAndDesign",e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	/**
	 * Looks up the owner classifier of the association end and hands each one to m12.
	 */
	private void m8_1_10_1_1_8_1_1(IElement element, int p_element, int p_total, IterationContext iter)
			throws TemplateNodeException {
		try {
			INavigationBehavior nbehavior;
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);

			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IClassifier.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","Owner");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");

			nbehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nbehavior.navigate(nodeInstance, element, p_element, p_total, iter);
			filterNodoc(elements);

			for (int i= 0; i< elements.size();i++)
			{	iter.addContext(new IterationContext(elements.get(i)));

				m12(elements.get(i) , i, elements.size(), iter);
				iter.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_1_8_1_1","AnalysisAndDesign",e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	/**
	 * Fills column index 1 of a table row, with insertionEnabled false. Its three children run in
	 * a fixed order: association description, then qualifier descriptions, then the opposite end's
	 * description. That order is the order the content appears in the cell.
	 */
	private void m8_1_10_1_2(IElement element, int p_element, int p_total, IterationContext iter)
			throws TemplateNodeException {
		try {
			IProductionBehavior pbehavior;
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);

			nodeInstance.setParameter("insertionEnabled",false);
			nodeInstance.setParameter("alignment","BOTH");
			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("paragraphStyle","Normal");
			nodeInstance.setParameter("characterStyle","None");
			nodeInstance.setParameter("columnIndex",1);

			pbehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			pbehavior.beginProduction(nodeInstance, element, p_element, p_total, iter);

			m8_1_10_1_2_1(element, p_element, p_total, iter);

			m8_1_10_1_2_2(element, p_element, p_total, iter);

			m8_1_10_1_2_3(element, p_element, p_total, iter);

			if(pbehavior.endProduction(nodeInstance, iter))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_2","AnalysisAndDesign",e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	/**
	 * Goes from the association end to its association and writes that association's "description"
	 * notes.
	 */
	private void m8_1_10_1_2_1(IElement element, int p_element, int p_total, IterationContext iter)
			throws TemplateNodeException {
		try {
			INavigationBehavior nbehavior;
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);

			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IAssociation.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","Related");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");

			nbehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nbehavior.navigate(nodeInstance, element, p_element, p_total, iter);
			filterNodoc(elements);

			for (int i= 0; i< elements.size();i++)
			{	iter.addContext(new IterationContext(elements.get(i)));

				m8_1_10_1_2_1_1(elements.get(i) , i, elements.size(), iter);
				iter.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_2_1","AnalysisAndDesign",e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	/**
	 * Collects the notes named "description" on the element. Each note becomes its own paragraph,
	 * and an element with no such note adds nothing.
	 */
	private void m8_1_10_1_2_1_1(IElement element, int p_element, int p_total, IterationContext iter)
			throws TemplateNodeException {
		try {
			INavigationBehavior nbehavior;
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);

			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName","description");
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("sequenceMode",true);

			nbehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nbehavior.navigate(nodeInstance, element, p_element, p_total, iter);
			filterNodoc(elements);

			for (int i= 0; i< elements.size();i++)
			{	iter.addContext(new IterationContext(elements.get(i)));

				m8_1_10_1_2_1_1_1(elements.get(i) , i, elements.size(), iter);
				iter.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_2_1_1","AnalysisAndDesign",e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	/**
	 * Writes one note's $Content as a Normal paragraph. Because removeEmptyParagraph is false, a
	 * paragraph is written even when the content is empty.
	 */
	private void m8_1_10_1_2_1_1_1(IElement element, int p_element, int p_total, IterationContext iter)
			throws TemplateNodeException {
		try {
			IProductionBehavior pbehavior;
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);

			nodeInstance.setParameter("text","$Content");
			nodeInstance.setParameter("paragraphStyle","Normal");
			nodeInstance.setParameter("characterStyle","None");
			nodeInstance.setParameter("removeEmptyParagraph",false);

			pbehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			pbehavior.beginProduction(nodeInstance, element, p_element, p_total, iter);

			if(pbehavior.endProduction(nodeInstance, iter))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_2_1_1_1","AnalysisAndDesign",e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	/**
	 * Goes from the association end to its qualifier attributes and writes each qualifier's
	 * description notes.
	 */
	private void m8_1_10_1_2_2(IElement element, int p_element, int p_total, IterationContext iter)
			throws TemplateNodeException {
		try {
			INavigationBehavior nbehavior;
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);

			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IAttribute.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","Qualifier");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");

			nbehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nbehavior.navigate(nodeInstance, element, p_element, p_total, iter);
			filterNodoc(elements);

			for (int i= 0; i< elements.size();i++)
			{	iter.addContext(new IterationContext(elements.get(i)));

				m8_1_10_1_2_2_1(elements.get(i) , i, elements.size(), iter);
				iter.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_2_2","AnalysisAndDesign",e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	private void m8_1_10_1_2_2_1(IElement element, int p_element, int p_total, IterationContext iter)
			throws TemplateNodeException {
		try {
			INavigationBehavior nbehavior;
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);

			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName","description");
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("sequenceMode",true);

			nbehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nbehavior.navigate(nodeInstance, element, p_element, p_total, iter);
			filterNodoc(elements);

			for (int i= 0; i< elements.size();i++)
			{	iter.addContext(new IterationContext(elements.get(i)));

				m8_1_10_1_2_2_1_1(elements.get(i) , i, elements.size(), iter);
				iter.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_2_2_1","AnalysisAndDesign",e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	private void m8_1_10_1_2_2_1_1(IElement element, int p_element, int p_total, IterationContext iter)
			throws TemplateNodeException {
		try {
			IProductionBehavior pbehavior;
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);

			nodeInstance.setParameter("text","$Content");
			nodeInstance.setParameter("paragraphStyle","Normal");
			nodeInstance.setParameter("characterStyle","None");
			nodeInstance.setParameter("removeEmptyParagraph",false);

			pbehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			pbehavior.beginProduction(nodeInstance, element, p_element, p_total, iter);

			if(pbehavior.endProduction(nodeInstance, iter))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_2_2_1_1","AnalysisAndDesign",e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	/**
	 * Goes to the opposite association end and writes that end's description notes. This node uses
	 * the same opposite-end navigation settings as m8_1_10_1_1_8.
	 */
	private void m8_1_10_1_2_3(IElement element, int p_element, int p_total, IterationContext iter)
			throws TemplateNodeException {
		try {
			INavigationBehavior nbehavior;
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
			nodeInstance.setContext(activationContext);

			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IAssociationEnd.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("isNavigable",false);
			nodeInstance.setParameter("sequenceMode",true);

			nbehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nbehavior.navigate(nodeInstance, element, p_element, p_total, iter);
			filterNodoc(elements);

			for (int i= 0; i< elements.size();i++)
			{	iter.addContext(new IterationContext(elements.get(i)));

				m8_1_10_1_2_3_1(elements.get(i) , i, elements.size(), iter);
				iter.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_2_3","AnalysisAndDesign",e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	private void m8_1_10_1_2_3_1(IElement element, int p_element, int p_total, IterationContext iter)
			throws TemplateNodeException {
		try {
			INavigationBehavior nbehavior;
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);

			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName","description");
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("sequenceMode",true);

			nbehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nbehavior.navigate(nodeInstance, element, p_element, p_total, iter);
			filterNodoc(elements);

			for (int i= 0; i< elements.size();i++)
			{	iter.addContext(new IterationContext(elements.get(i)));

				m8_1_10_1_2_3_1_1(elements.get(i) , i, elements.size(), iter);
				iter.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_2_3_1","AnalysisAndDesign",e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	private void m8_1_10_1_2_3_1_1(IElement element, int p_element, int p_total, IterationContext iter)
			throws TemplateNodeException {
		try {
			IProductionBehavior pbehavior;
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);

			nodeInstance.setParameter("text","$Content");
			nodeInstance.setParameter("paragraphStyle","Normal");
			nodeInstance.setParameter("characterStyle","None");
			nodeInstance.setParameter("removeEmptyParagraph",false);

			pbehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			pbehavior.beginProduction(nodeInstance, element, p_element, p_total, iter);

			if(pbehavior.endProduction(nodeInstance, iter))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_2_3_1_1","AnalysisAndDesign",e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	/**
	 * This is a wrapper whose only step is m9_1. Its catch tags any failure that is not already a
	 * TemplateNodeException with the path "9".
	 */
	private void m9(IElement element, int p_element, int p_total, IterationContext iter)
			throws TemplateNodeException {
		try {
			m9_1(element, p_element, p_total, iter);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9","AnalysisAndDesign",e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	/**
	 * Opens a numbered section with a bookmark, titled Collaboration "$Name". Because
	 * removeEmptySection is true, the section can be dropped when its children produce nothing.
	 */
	private void m9_1(IElement element, int p_element, int p_total, IterationContext iter)
			throws TemplateNodeException {
		try {
			IProductionBehavior pbehavior;
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			// The bookmark is set before behavior lookup and beginProduction, so it is part of the
			// node's setup when production starts.
			nodeInstance.setBookmark(true);

			nodeInstance.setParameter("startOnNewPage",false);
			nodeInstance.setParameter("text","Collaboration \"$Name\"");
			nodeInstance.setParameter("removeEmptySection",true);
			nodeInstance.setParameter("sectionStyle","Titre n+1");
			nodeInstance.setParameter("numbering",true);
			nodeInstance.setParameter("showIcon",false);
			nodeInstance.setParameter("alternativeText","");

			pbehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// All nine child nodes must run between beginProduction and endProduction so their
			// output nests inside this section. Their call order is the order of the subsections
			// in the document.
			pbehavior.beginProduction(nodeInstance, element, p_element, p_total, iter);

			m11(element, p_element, p_total, iter);

			m9_1_2(element, p_element, p_total, iter);

			m19(element, p_element, p_total, iter);

			m9_1_4(element, p_element, p_total, iter);

			m20(element, p_element, p_total, iter);

			m9_1_6(element, p_element, p_total, iter);

			m13(element, p_element, p_total, iter);

			m18(element, p_element, p_total, iter);

			m16(element, p_element, p_total, iter);

			if(pbehavior.endProduction(nodeInstance, iter))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1","AnalysisAndDesign",e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	/**
	 * Writes a paragraph in the "Texte" style whose content comes from m9_1_2_1. Because
	 * removeEmptyParagraph is true, the paragraph can be removed when that content is empty.
	 */
	private void m9_1_2(IElement element, int p_element, int p_total, IterationContext iter)
			throws TemplateNodeException {
		try {
			IProductionBehavior pbehavior;
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);

			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("paragraphStyle","Texte");
			nodeInstance.setParameter("characterStyle","Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph",true);

			pbehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			pbehavior.beginProduction(nodeInstance, element, p_element, p_total, iter);

			m9_1_2_1(element, p_element, p_total, iter);

			if(pbehavior.endProduction(nodeInstance, iter))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_2","AnalysisAndDesign",e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

}
