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

public class AnalyseEtConception implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * This method follows the attribute's "Type" relation to its general class. The class's name
	 * is then written through m8_1_10_1_1_7_1_5_1.
	 */
	private void m8_1_10_1_1_7_1_5(IElement inputElement, int inputElementCount, int currentElementIndex, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// New NodeInstance on SmartNavigationNode
			NodeInstance ni = new NodeInstance();
			// The node type is chosen by this class name. The name must match a node class known
			// to the engine, because getNodeType and the behavior cast below depend on it.
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			ni.setContext(activationContext);
			ni.setInputMetaclass(IAttribute.class);
			ni.setOutputMetaclass(IGeneralClass.class);
			// Setting sort to false keeps the elements in the order navigation returned them.
			// Setting sequenceMode to true makes the loop below treat them one after another.
			ni.setParameter("sort", Boolean.valueOf(false));
			ni.setParameter("outputStereotype", "None");
			ni.setParameter("relation", "Type");
			ni.setParameter("sequenceMode", Boolean.valueOf(true));
			ni.setParameter("inputStereotype", "None");
			// Get Default Node behavior
			INavigationBehavior behaviorNode = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
			// Navigate and get AbstractList
			AbstractList<IElement> elements = behaviorNode.navigate(ni, inputElement, inputElementCount, currentElementIndex, iterationContext);
			// Filter out elements
			filterNodoc(elements);
			// For each Element in the AbstractList
			for (int i = 0; i < elements.size(); i++) {
				// Each child element gets its own pushed context, so anything the nested nodes
				// look up resolves against this element and not the parent. The push and the pop
				// must stay paired around the call. If the call throws, the pop is skipped and the
				// exception leaves this method, so the context stack is only balanced on the
				// normal path.
				iterationContext.addContext(new IterationContext(elements.get(i)));
				m8_1_10_1_1_7_1_5_1(elements.get(i), i, elements.size(), iterationContext);
				// This pop undoes the push above before the next element is handled. Dropping it
				// would leave every later sibling nested one level deeper than the one before.
				iterationContext.removeContext();
			}
		}
		catch(TemplateNodeException tne) { throw tne; }
			catch(Exception ex) {
				logger.debug(ex);
				// Any failure that is not already a TemplateNodeException is wrapped with this
				// node's path and the template name, so the error shows which node failed. The
				// original exception reaches the log only at debug level. A TemplateNodeException
				// from deeper nodes is rethrown unchanged, so it keeps the innermost path.
				throw new TemplateNodeException("8_1_10_1_1_7_1_5", "AnalyseEtConception", ex.getLocalizedMessage());
			}
	}

	private void m8_1_10_1_1_7_1_5_1(IElement inputElement, int inputElementCount, int currentElementIndex, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// New NodeInstance on CharacterNode
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			ni.setContext(activationContext);
			// "$Name" is expanded from the current element, so it writes the name of the navigated
			// class.
			ni.setParameter("text", "$Name");
			ni.setParameter("characterStyle", "None");
			// Get Default Node behavior
			IProductionBehavior behaviorNode = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
			// Initialize Production
			behaviorNode.beginProduction(ni, inputElement, inputElementCount, currentElementIndex, iterationContext);
			// endProduction decides whether this node actually produced output. The production
			// count only rises when it reports true, so nodes that produce nothing leave the count
			// unchanged.
			if (behaviorNode.endProduction(ni, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException tne) { throw tne; }
			catch(Exception ex) {
				logger.debug(ex);
				throw new TemplateNodeException("8_1_10_1_1_7_1_5_1", "AnalyseEtConception", ex.getLocalizedMessage());
			}
	}

	/**
	 * This method collects, for each association end, the end opposite to it. For each of those,
	 * it writes the owners as a " ; " separated list.
	 */
	private void m8_1_10_1_1_8(IElement inputElement, int inputElementCount, int currentElementIndex, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// New NodeInstance on OppositeAssociationEndNavigationNode
			NodeInstance ni = new NodeInstance();
			// This navigation goes from an association end to the end opposite it. Setting
			// "isNavigable" to false means navigability is not required, so ends that cannot be
			// navigated are kept as well.
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
			ni.setContext(activationContext);
			ni.setInputMetaclass(IAssociationEnd.class);
			ni.setOutputMetaclass(IAssociationEnd.class);
			ni.setParameter("sort", Boolean.valueOf(false));
			ni.setParameter("isNavigable", Boolean.valueOf(false));
			ni.setParameter("sequenceMode", Boolean.valueOf(true));
			// Get Default Node behavior
			INavigationBehavior behaviorNode = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
			// Navigate and get AbstractList
			AbstractList<IElement> elements = behaviorNode.navigate(ni, inputElement, inputElementCount, currentElementIndex, iterationContext);
			// Filter out elements
			filterNodoc(elements);
			// For each Element in the AbstractList
			for (int i = 0; i < elements.size(); i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				m8_1_10_1_1_8_1(elements.get(i), i, elements.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch(TemplateNodeException tne) { throw tne; }
			catch(Exception ex) {
				logger.debug(ex);
				throw new TemplateNodeException("8_1_10_1_1_8", "AnalyseEtConception", ex.getLocalizedMessage());
			}
	}

	private void m8_1_10_1_1_8_1(IElement inputElement, int inputElementCount, int currentElementIndex, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// New NodeInstance on CommaSeparatedListNode
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			ni.setContext(activationContext);
			ni.setParameter("text", "");
			ni.setParameter("startSeparator", "");
			ni.setParameter("characterStyle", "None");
			// This separator goes between consecutive items of the list. The start and end
			// separators are empty, so nothing is added before the first item or after the last.
			ni.setParameter("separator", " ; ");
			ni.setParameter("endSeparator", "");
			// Get Default Node behavior
			IProductionBehavior behaviorNode = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
			// Initialize Production
			behaviorNode.beginProduction(ni, inputElement, inputElementCount, currentElementIndex, iterationContext);
			// The nested navigation runs between beginProduction and endProduction so that what it
			// produces lands inside this list. Moving it after endProduction would place those
			// owners outside the list.
			m8_1_10_1_1_8_1_1(inputElement, inputElementCount, currentElementIndex, iterationContext);
			if (behaviorNode.endProduction(ni, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException tne) { throw tne; }
			catch(Exception ex) {
				logger.debug(ex);
				throw new TemplateNodeException("8_1_10_1_1_8_1", "AnalyseEtConception", ex.getLocalizedMessage());
			}
	}

	private void m8_1_10_1_1_8_1_1(IElement inputElement, int inputElementCount, int currentElementIndex, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// New NodeInstance on SmartNavigationNode
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			ni.setContext(activationContext);
			ni.setInputMetaclass(IAssociationEnd.class);
			ni.setOutputMetaclass(IClassifier.class);
			ni.setParameter("sort", Boolean.valueOf(false));
			ni.setParameter("outputStereotype", "None");
			// Navigating with "Owner" from an association end leads to the classifier at that end.
			// Each classifier found is then handed to m12 in the loop below.
			ni.setParameter("relation", "Owner");
			ni.setParameter("sequenceMode", Boolean.valueOf(true));
			ni.setParameter("inputStereotype", "None");
			// Get Default Node behavior
			INavigationBehavior behaviorNode = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
			// Navigate and get AbstractList
			AbstractList<IElement> elements = behaviorNode.navigate(ni, inputElement, inputElementCount, currentElementIndex, iterationContext);
			// Filter out elements
			filterNodoc(elements);
			// For each Element in the AbstractList
			for (int i = 0; i < elements.size(); i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				m12(elements.get(i), i, elements.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch(TemplateNodeException tne) { throw tne; }
			catch(Exception ex) {
				logger.debug(ex);
				throw new TemplateNodeException("8_1_10_1_1_8_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
			}
	}

	/**
	 * This method fills one table cell with description notes reached from the association end, as
	 * laid out by the three calls below.
	 */
	private void m8_1_10_1_2(IElement inputElement, int inputElementCount, int currentElementIndex, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// New NodeInstance on TableCellType
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			ni.setContext(activationContext);
			ni.setParameter("insertionEnabled", Boolean.valueOf(false));
			ni.setParameter("alignment", "BOTH");
			ni.setParameter("text", "");
			ni.setParameter("paragraphStyle", "Normal");
			ni.setParameter("characterStyle", "None");
			// columnIndex selects which table column this cell fills.
			ni.setParameter("columnIndex", Integer.valueOf(1));
			// Get Default Node behavior
			IProductionBehavior behaviorNode = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
			// Initialize Production
			behaviorNode.beginProduction(ni, inputElement, inputElementCount, currentElementIndex, iterationContext);
			// The three children run in this order and fill the same cell one after another. First
			// come the association's description notes, then the qualifiers' notes, then the
			// opposite end's notes. Reordering these calls reorders the text inside the cell.
			m8_1_10_1_2_1(inputElement, inputElementCount, currentElementIndex, iterationContext);
			m8_1_10_1_2_2(inputElement, inputElementCount, currentElementIndex, iterationContext);
			m8_1_10_1_2_3(inputElement, inputElementCount, currentElementIndex, iterationContext);
			if (behaviorNode.endProduction(ni, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException tne) { throw tne; }
			catch(Exception ex) {
				logger.debug(ex);
				throw new TemplateNodeException("8_1_10_1_2", "AnalyseEtConception", ex.getLocalizedMessage());
			}
	}

	private void m8_1_10_1_2_1(IElement inputElement, int inputElementCount, int currentElementIndex, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// New NodeInstance on SmartNavigationNode
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			ni.setContext(activationContext);
			ni.setInputMetaclass(IAssociationEnd.class);
			ni.setOutputMetaclass(IAssociation.class);
			ni.setParameter("sort", Boolean.valueOf(false));
			ni.setParameter("outputStereotype", "None");
			// Navigating with "Related" from the association end yields the association it belongs
			// to. The description notes are then read from that association.
			ni.setParameter("relation", "Related");
			ni.setParameter("sequenceMode", Boolean.valueOf(true));
			ni.setParameter("inputStereotype", "None");
			// Get Default Node behavior
			INavigationBehavior behaviorNode = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
			// Navigate and get AbstractList
			AbstractList<IElement> elements = behaviorNode.navigate(ni, inputElement, inputElementCount, currentElementIndex, iterationContext);
			// Filter out elements
			filterNodoc(elements);
			// For each Element in the AbstractList
			for (int i = 0; i < elements.size(); i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				m8_1_10_1_2_1_1(elements.get(i), i, elements.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch(TemplateNodeException tne) { throw tne; }
			catch(Exception ex) {
				logger.debug(ex);
				throw new TemplateNodeException("8_1_10_1_2_1", "AnalyseEtConception", ex.getLocalizedMessage());
			}
	}

	private void m8_1_10_1_2_1_1(IElement inputElement, int inputElementCount, int currentElementIndex, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// New NodeInstance on NoteNavigationNode
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			ni.setContext(activationContext);
			ni.setInputMetaclass(IModelElement.class);
			ni.setOutputMetaclass(INote.class);
			// Only notes named "description" are selected. Other notes on the element are ignored.
			ni.setParameter("noteName", "description");
			ni.setParameter("sort", Boolean.valueOf(false));
			ni.setParameter("sequenceMode", Boolean.valueOf(true));
			// Get Default Node behavior
			INavigationBehavior behaviorNode = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
			// Navigate and get AbstractList
			AbstractList<IElement> elements = behaviorNode.navigate(ni, inputElement, inputElementCount, currentElementIndex, iterationContext);
			// Filter out elements
			filterNodoc(elements);
			// For each Element in the AbstractList
			for (int i = 0; i < elements.size(); i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				m8_1_10_1_2_1_1_1(elements.get(i), i, elements.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch(TemplateNodeException tne) { throw tne; }
			catch(Exception ex) {
				logger.debug(ex);
				throw new TemplateNodeException("8_1_10_1_2_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
			}
	}

	private void m8_1_10_1_2_1_1_1(IElement inputElement, int inputElementCount, int currentElementIndex, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// New NodeInstance on ParagraphNode
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			ni.setContext(activationContext);
			// "$Content" is expanded from the current note, which is the element pushed into the
			// context by the caller's loop.
			ni.setParameter("text", "$Content");
			ni.setParameter("paragraphStyle", "Normal");
			ni.setParameter("characterStyle", "None");
			// With removeEmptyParagraph set to false, an empty note still produces a paragraph.
			// This keeps the output shape stable.
			ni.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
			// Get Default Node behavior
			IProductionBehavior behaviorNode = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
			// Initialize Production
			behaviorNode.beginProduction(ni, inputElement, inputElementCount, currentElementIndex, iterationContext);
			if (behaviorNode.endProduction(ni, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException tne) { throw tne; }
			catch(Exception ex) {
				logger.debug(ex);
				throw new TemplateNodeException("8_1_10_1_2_1_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
			}
	}

	private void m8_1_10_1_2_2(IElement inputElement, int inputElementCount, int currentElementIndex, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// New NodeInstance on SmartNavigationNode
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			ni.setContext(activationContext);
			ni.setInputMetaclass(IAssociationEnd.class);
			ni.setOutputMetaclass(IAttribute.class);
			ni.setParameter("sort", Boolean.valueOf(false));
			ni.setParameter("outputStereotype", "None");
			// Navigating with "Qualifier" collects the qualifier attributes of the association
			// end. When there are none, the loop below does not run, so this step adds nothing to
			// the cell.
			ni.setParameter("relation", "Qualifier");
			ni.setParameter("sequenceMode", Boolean.valueOf(true));
			ni.setParameter("inputStereotype", "None");
			// Get Default Node behavior
			INavigationBehavior behaviorNode = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
			// Navigate and get AbstractList
			AbstractList<IElement> elements = behaviorNode.navigate(ni, inputElement, inputElementCount, currentElementIndex, iterationContext);
			// Filter out elements
			filterNodoc(elements);
			// For each Element in the AbstractList
			for (int i = 0; i < elements.size(); i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				m8_1_10_1_2_2_1(elements.get(i), i, elements.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch(TemplateNodeException tne) { throw tne; }
			catch(Exception ex) {
				logger.debug(ex);
				throw new TemplateNodeException("8_1_10_1_2_2", "AnalyseEtConception", ex.getLocalizedMessage());
			}
	}

	private void m8_1_10_1_2_2_1(IElement inputElement, int inputElementCount, int currentElementIndex, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// New NodeInstance on NoteNavigationNode
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			ni.setContext(activationContext);
			ni.setInputMetaclass(IModelElement.class);
			ni.setOutputMetaclass(INote.class);
			ni.setParameter("noteName", "description");
			ni.setParameter("sort", Boolean.valueOf(false));
			ni.setParameter("sequenceMode", Boolean.valueOf(true));
			// Get Default Node behavior
			INavigationBehavior behaviorNode = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
			// Navigate and get AbstractList
			AbstractList<IElement> elements = behaviorNode.navigate(ni, inputElement, inputElementCount, currentElementIndex, iterationContext);
			// Filter out elements
			filterNodoc(elements);
			// For each Element in the AbstractList
			for (int i = 0; i < elements.size(); i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				m8_1_10_1_2_2_1_1(elements.get(i), i, elements.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch(TemplateNodeException tne) { throw tne; }
			catch(Exception ex) {
				logger.debug(ex);
				throw new TemplateNodeException("8_1_10_1_2_2_1", "AnalyseEtConception", ex.getLocalizedMessage());
			}
	}

	private void m8_1_10_1_2_2_1_1(IElement inputElement, int inputElementCount, int currentElementIndex, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// New NodeInstance on ParagraphNode
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			ni.setContext(activationContext);
			ni.setParameter("text", "$Content");
			ni.setParameter("paragraphStyle", "Normal");
			ni.setParameter("characterStyle", "None");
			ni.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
			// Get Default Node behavior
			IProductionBehavior behaviorNode = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
			// Initialize Production
			behaviorNode.beginProduction(ni, inputElement, inputElementCount, currentElementIndex, iterationContext);
			if (behaviorNode.endProduction(ni, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException tne) { throw tne; }
			catch(Exception ex) {
				logger.debug(ex);
				throw new TemplateNodeException("8_1_10_1_2_2_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
			}
	}

	private void m8_1_10_1_2_3(IElement inputElement, int inputElementCount, int currentElementIndex, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// New NodeInstance on OppositeAssociationEndNavigationNode
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
			ni.setContext(activationContext);
			ni.setInputMetaclass(IAssociationEnd.class);
			ni.setOutputMetaclass(IAssociationEnd.class);
			ni.setParameter("sort", Boolean.valueOf(false));
			// This is the same opposite-end navigation as the one in m8_1_10_1_1_8. Here it feeds
			// description notes into the cell instead of owner names.
			ni.setParameter("isNavigable", Boolean.valueOf(false));
			ni.setParameter("sequenceMode", Boolean.valueOf(true));
			// Get Default Node behavior
			INavigationBehavior behaviorNode = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
			// Navigate and get AbstractList
			AbstractList<IElement> elements = behaviorNode.navigate(ni, inputElement, inputElementCount, currentElementIndex, iterationContext);
			// Filter out elements
			filterNodoc(elements);
			// For each Element in the AbstractList
			for (int i = 0; i < elements.size(); i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				m8_1_10_1_2_3_1(elements.get(i), i, elements.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch(TemplateNodeException tne) { throw tne; }
			catch(Exception ex) {
				logger.debug(ex);
				throw new TemplateNodeException("8_1_10_1_2_3", "AnalyseEtConception", ex.getLocalizedMessage());
			}
	}

	private void m8_1_10_1_2_3_1(IElement inputElement, int inputElementCount, int currentElementIndex, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// New NodeInstance on NoteNavigationNode
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			ni.setContext(activationContext);
			ni.setInputMetaclass(IModelElement.class);
			ni.setOutputMetaclass(INote.class);
			ni.setParameter("noteName", "description");
			ni.setParameter("sort", Boolean.valueOf(false));
			ni.setParameter("sequenceMode", Boolean.valueOf(true));
			// Get Default Node behavior
			INavigationBehavior behaviorNode = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
			// Navigate and get AbstractList
			AbstractList<IElement> elements = behaviorNode.navigate(ni, inputElement, inputElementCount, currentElementIndex, iterationContext);
			// Filter out elements
			filterNodoc(elements);
			// For each Element in the AbstractList
			for (int i = 0; i < elements.size(); i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				m8_1_10_1_2_3_1_1(elements.get(i), i, elements.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch(TemplateNodeException tne) { throw tne; }
			catch(Exception ex) {
				logger.debug(ex);
				throw new TemplateNodeException("8_1_10_1_2_3_1", "AnalyseEtConception", ex.getLocalizedMessage());
			}
	}

	private void m8_1_10_1_2_3_1_1(IElement inputElement, int inputElementCount, int currentElementIndex, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// New NodeInstance on ParagraphNode
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			ni.setContext(activationContext);
			ni.setParameter("text", "$Content");
			ni.setParameter("paragraphStyle", "Normal");
			ni.setParameter("characterStyle", "None");
			ni.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
			// Get Default Node behavior
			IProductionBehavior behaviorNode = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
			// Initialize Production
			behaviorNode.beginProduction(ni, inputElement, inputElementCount, currentElementIndex, iterationContext);
			if (behaviorNode.endProduction(ni, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException tne) { throw tne; }
			catch(Exception ex) {
				logger.debug(ex);
				throw new TemplateNodeException("8_1_10_1_2_3_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
			}
	}

	private void m9(IElement inputElement, int inputElementCount, int currentElementIndex, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// This is the entry node for this branch. It delegates directly to the section node
			// and adds only its own error path to any failure.
			m9_1(inputElement, inputElementCount, currentElementIndex, iterationContext);
		}
		catch(TemplateNodeException tne) { throw tne; }
			catch(Exception ex) {
				logger.debug(ex);
				throw new TemplateNodeException("9", "AnalyseEtConception", ex.getLocalizedMessage());
			}
	}

	private void m9_1(IElement inputElement, int inputElementCount, int currentElementIndex, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// New NodeInstance on SectionType
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			ni.setContext(activationContext);
			// The section is bookmarked so that other parts of the document can point to it.
			ni.setBookmark(true);
			ni.setParameter("startOnNewPage", Boolean.valueOf(false));
			// The heading is built from the element's name, quoted inside the text.
			ni.setParameter("text", "Collaboration \"$Name\"");
			// With removeEmptySection set to true, the section can be dropped when none of its
			// children produce anything.
			ni.setParameter("removeEmptySection", Boolean.valueOf(true));
			ni.setParameter("sectionStyle", "Titre n+1");
			ni.setParameter("numbering", Boolean.valueOf(true));
			ni.setParameter("showIcon", Boolean.valueOf(false));
			ni.setParameter("alternativeText", "");
			// Get Default Node behavior
			IProductionBehavior behaviorNode = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
			// Initialize Production
			behaviorNode.beginProduction(ni, inputElement, inputElementCount, currentElementIndex, iterationContext);
			// The child nodes run inside the section in this exact order, and that order is the
			// order the parts appear in the document. All of them receive the same element, count
			// and index that this section received.
			m11(inputElement, inputElementCount, currentElementIndex, iterationContext);
			m9_1_2(inputElement, inputElementCount, currentElementIndex, iterationContext);
			m19(inputElement, inputElementCount, currentElementIndex, iterationContext);
			m9_1_4(inputElement, inputElementCount, currentElementIndex, iterationContext);
			m20(inputElement, inputElementCount, currentElementIndex, iterationContext);
			m9_1_6(inputElement, inputElementCount, currentElementIndex, iterationContext);
			m18(inputElement, inputElementCount, currentElementIndex, iterationContext);
			m17(inputElement, inputElementCount, currentElementIndex, iterationContext);
			m15(inputElement, inputElementCount, currentElementIndex, iterationContext);
			// The section is closed only after every child has run, so all of their output stays
			// inside this section.
			if (behaviorNode.endProduction(ni, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException tne) { throw tne; }
			catch(Exception ex) {
				logger.debug(ex);
				throw new TemplateNodeException("9_1", "AnalyseEtConception", ex.getLocalizedMessage());
			}
	}

}
