package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class INCOSEDesign implements ITemplate {
	/**
	 * The document template context.
	 */
	private ActivationContext activationContext;

	private Logger logger;

	/**
	 * Production subtemplate for node 6_1_9_1_1.
	 */
	private void m6_1_9_1_1(IElement currentElement, int indexInCollection, int collectionSize, IterationContext context) throws TemplateNodeException {
		// Builds the first table cell (columnIndex 0) for one operation. The six children run in a
		// fixed order, and that order is the order of the text in the cell: return type, a space,
		// the operation name, a space, "(", the parameter list, ")". Moving a call moves its text
		// in the document.
		try {
			NodeInstance aNodeInstance = new NodeInstance();
			aNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			aNodeInstance.setContext(activationContext);

			// This cell has insertionEnabled true and the second cell has it false. Keep that
			// difference if the cells are copied or swapped.
			aNodeInstance.setParameter("insertionEnabled",true);
			aNodeInstance.setParameter("alignment","LEFT");
			aNodeInstance.setParameter("text","");
			aNodeInstance.setParameter("paragraphStyle","Normal");
			aNodeInstance.setParameter("characterStyle","None");
			aNodeInstance.setParameter("columnIndex",0);
			
						
			
			IProductionBehavior aProductionBehavior = (IProductionBehavior)aNodeInstance.getNodeType().getNodeBehavior();
			// beginProduction must run before any child node writes, and endProduction after the
			// last one. The children write into the cell this call opens.
			aProductionBehavior.beginProduction(aNodeInstance, currentElement, indexInCollection, collectionSize, context);
			m6_1_9_1_1_1(currentElement, indexInCollection, collectionSize, context);
			m6_1_9_1_1_2(currentElement, indexInCollection, collectionSize, context);
			m6_1_9_1_1_3(currentElement, indexInCollection, collectionSize, context);
			m6_1_9_1_1_4(currentElement, indexInCollection, collectionSize, context);
			m6_1_9_1_1_5(currentElement, indexInCollection, collectionSize, context);
			m6_1_9_1_1_6(currentElement, indexInCollection, collectionSize, context);
			// The production count goes up only when endProduction returns true, so a node that
			// produces nothing leaves the count unchanged.
			if (aProductionBehavior.endProduction(aNodeInstance, context))
				activationContext.incrementProductionCount();
		} 
		catch (TemplateNodeException e) {
			throw e;
			
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_1", "INCOSEDesign", e.getLocalizedMessage());
}
	}

	/**
	 * Production subtemplate for node 6_1_9_1_1_1.
	 */
	private void m6_1_9_1_1_1(IElement currentElement, int indexInCollection, int collectionSize, IterationContext context) throws TemplateNodeException {
		// Goes from the operation to its return parameter through the "Return" relation, then
		// writes that parameter's type. When the list is empty, nothing is written before the
		// operation name, but the space after it is still written.
		try {
			NodeInstance aNodeInstance = new NodeInstance();
			aNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			aNodeInstance.setContext(activationContext);
			aNodeInstance.setInputMetaclass(IOperation.class);
			aNodeInstance.setOutputMetaclass(IParameter.class);

			aNodeInstance.setParameter("sort",false);
			aNodeInstance.setParameter("outputStereotype","None");
			aNodeInstance.setParameter("relation","Return");
			aNodeInstance.setParameter("sequenceMode",true);
			aNodeInstance.setParameter("inputStereotype","None");
			
						
						
			INavigationBehavior aNavigationBehavior = (INavigationBehavior)aNodeInstance.getNodeType().getNodeBehavior();
			AbstractList navigationList = aNavigationBehavior.navigate(aNodeInstance, currentElement, indexInCollection, collectionSize, context);
			
			// filterNodoc runs before the loop, so the index and size given to each child refer to
			// the list after filtering, not the raw navigation result.
			filterNodoc(navigationList);
			for (int i = 0; i < navigationList.size(); i++) 
			{
				// Each addContext is paired with the removeContext at the end of the same
				// iteration. The child is called between them, so it sees the current element as
				// the innermost context. If the child throws, the removeContext is not reached and
				// the exception leaves the loop.
				context.addContext(new IterationContext((IElement)navigationList.get(i)));
				
				// The list is indexed again here rather than through a local, so the element
				// passed in and the element pushed as context are the same item of the same list.
				m6_1_9_1_1_1_1((IElement)navigationList.get(i), i, navigationList.size(), context);
				context.removeContext();
			}
		} 
		catch (TemplateNodeException e) {
			throw e;
			
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
}
	}

	/**
	 * Production subtemplate for node 6_1_9_1_1_1_1.
	 */
	private void m6_1_9_1_1_1_1(IElement currentElement, int indexInCollection, int collectionSize, IterationContext context) throws TemplateNodeException {
		// Goes from a parameter to its type with the "Type" relation, limited to IGeneralClass
		// outputs. The same method serves the return value, which is why it writes a trailing
		// space after the type name.
		try {
			NodeInstance aNodeInstance = new NodeInstance();
			aNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			aNodeInstance.setContext(activationContext);
			aNodeInstance.setInputMetaclass(IParameter.class);
			aNodeInstance.setOutputMetaclass(IGeneralClass.class);

			aNodeInstance.setParameter("sort",false);
			aNodeInstance.setParameter("outputStereotype","None");
			aNodeInstance.setParameter("relation","Type");
			aNodeInstance.setParameter("sequenceMode",true);
			aNodeInstance.setParameter("inputStereotype","None");
			
						
						
			INavigationBehavior aNavigationBehavior = (INavigationBehavior)aNodeInstance.getNodeType().getNodeBehavior();
			AbstractList navigationList = aNavigationBehavior.navigate(aNodeInstance, currentElement, indexInCollection, collectionSize, context);
			
			filterNodoc(navigationList);
			for (int i = 0; i < navigationList.size(); i++) 
			{
				context.addContext(new IterationContext((IElement)navigationList.get(i)));
				
				// The element is read once and given to both children, so the name and the space
				// that follows it refer to the same type.
				IElement current_1 = (IElement)navigationList.get(i);
				 // Writes the type name. The name text and the following space are separate nodes,
				 // so a parameter with no type writes neither of them.
				 m6_1_9_1_1_1_1_1(current_1, i, navigationList.size(), context); 
				 m6_1_9_1_1_1_1_2(current_1, i, navigationList.size(), context); 
				context.removeContext();
			}
		} 
		catch (TemplateNodeException e) {
			throw e;
			
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
}
	}

	/**
	 * Production subtemplate for node 6_1_9_1_1_1_1_1.
	 */
	private void m6_1_9_1_1_1_1_1(IElement currentElement, int indexInCollection, int collectionSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance aNodeInstance = new NodeInstance();
			aNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			aNodeInstance.setContext(activationContext);

			// "$Name" is taken from the element handed to this node, here the type reached by
			// navigation, not the operation.
			aNodeInstance.setParameter("text","$Name");
			aNodeInstance.setParameter("characterStyle","Policepardfaut");
			
						
			
			IProductionBehavior aProductionBehavior = (IProductionBehavior)aNodeInstance.getNodeType().getNodeBehavior();
			aProductionBehavior.beginProduction(aNodeInstance, currentElement, indexInCollection, collectionSize, context);
			if (aProductionBehavior.endProduction(aNodeInstance, context))
				activationContext.incrementProductionCount();
		} 
		catch (TemplateNodeException e) {
			throw e;
			
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_1_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
}
	}

	/**
	 * Production subtemplate for node 6_1_9_1_1_1_1_2.
	 */
	private void m6_1_9_1_1_1_1_2(IElement currentElement, int indexInCollection, int collectionSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance aNodeInstance = new NodeInstance();
			aNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			aNodeInstance.setContext(activationContext);

			// This space separates the return type from the operation name. It is written only
			// when the return parameter has a type, so an operation without a return type begins
			// directly with its name.
			aNodeInstance.setParameter("text"," ");
			aNodeInstance.setParameter("characterStyle","None");
			
						
			
			IProductionBehavior aProductionBehavior = (IProductionBehavior)aNodeInstance.getNodeType().getNodeBehavior();
			aProductionBehavior.beginProduction(aNodeInstance, currentElement, indexInCollection, collectionSize, context);
			if (aProductionBehavior.endProduction(aNodeInstance, context))
				activationContext.incrementProductionCount();
		} 
		catch (TemplateNodeException e) {
			throw e;
			
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_1_1_1_2", "INCOSEDesign", e.getLocalizedMessage());
}
	}

	/**
	 * Production subtemplate for node 6_1_9_1_1_2.
	 */
	private void m6_1_9_1_1_2(IElement currentElement, int indexInCollection, int collectionSize, IterationContext context) throws TemplateNodeException {
		// Writes the operation name. It is called with the operation itself, so "$Name" here is
		// the operation's name.
		try {
			NodeInstance aNodeInstance = new NodeInstance();
			aNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			aNodeInstance.setContext(activationContext);

			aNodeInstance.setParameter("text","$Name");
			aNodeInstance.setParameter("characterStyle","None");
			
						
			
			IProductionBehavior aProductionBehavior = (IProductionBehavior)aNodeInstance.getNodeType().getNodeBehavior();
			aProductionBehavior.beginProduction(aNodeInstance, currentElement, indexInCollection, collectionSize, context);
			if (aProductionBehavior.endProduction(aNodeInstance, context))
				activationContext.incrementProductionCount();
		} 
		catch (TemplateNodeException e) {
			throw e;
			
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_1_2", "INCOSEDesign", e.getLocalizedMessage());
}
	}

	/**
	 * Production subtemplate for node 6_1_9_1_1_3.
	 */
	private void m6_1_9_1_1_3(IElement currentElement, int indexInCollection, int collectionSize, IterationContext context) throws TemplateNodeException {
		// This space is written every time, so the name is always followed by " (" even when the
		// parameter list is empty.
		try {
			NodeInstance aNodeInstance = new NodeInstance();
			aNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			aNodeInstance.setContext(activationContext);

			aNodeInstance.setParameter("text"," ");
			aNodeInstance.setParameter("characterStyle","None");
			
						
			
			IProductionBehavior aProductionBehavior = (IProductionBehavior)aNodeInstance.getNodeType().getNodeBehavior();
			aProductionBehavior.beginProduction(aNodeInstance, currentElement, indexInCollection, collectionSize, context);
			if (aProductionBehavior.endProduction(aNodeInstance, context))
				activationContext.incrementProductionCount();
		} 
		catch (TemplateNodeException e) {
			throw e;
			
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_1_3", "INCOSEDesign", e.getLocalizedMessage());
}
	}

	/**
	 * Production subtemplate for node 6_1_9_1_1_4.
	 */
	private void m6_1_9_1_1_4(IElement currentElement, int indexInCollection, int collectionSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance aNodeInstance = new NodeInstance();
			aNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			aNodeInstance.setContext(activationContext);

			aNodeInstance.setParameter("text","(");
			aNodeInstance.setParameter("characterStyle","None");
			
						
			
			IProductionBehavior aProductionBehavior = (IProductionBehavior)aNodeInstance.getNodeType().getNodeBehavior();
			aProductionBehavior.beginProduction(aNodeInstance, currentElement, indexInCollection, collectionSize, context);
			if (aProductionBehavior.endProduction(aNodeInstance, context))
				activationContext.incrementProductionCount();
		} 
		catch (TemplateNodeException e) {
			throw e;
			
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_1_4", "INCOSEDesign", e.getLocalizedMessage());
}
	}

	/**
	 * Production subtemplate for node 6_1_9_1_1_5.
	 */
	private void m6_1_9_1_1_5(IElement currentElement, int indexInCollection, int collectionSize, IterationContext context) throws TemplateNodeException {
		// Lists the operation's parameters through the "IO" relation, with sort false. Each
		// parameter that remains after filterNodoc becomes one entry of the comma list. No
		// parameters gives "()".
		try {
			NodeInstance aNodeInstance = new NodeInstance();
			aNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			aNodeInstance.setContext(activationContext);
			aNodeInstance.setInputMetaclass(IOperation.class);
			aNodeInstance.setOutputMetaclass(IParameter.class);

			aNodeInstance.setParameter("sort",false);
			aNodeInstance.setParameter("outputStereotype","None");
			aNodeInstance.setParameter("relation","IO");
			aNodeInstance.setParameter("sequenceMode",true);
			aNodeInstance.setParameter("inputStereotype","None");
			
						
						
			INavigationBehavior aNavigationBehavior = (INavigationBehavior)aNodeInstance.getNodeType().getNodeBehavior();
			AbstractList navigationList = aNavigationBehavior.navigate(aNodeInstance, currentElement, indexInCollection, collectionSize, context);
			
			filterNodoc(navigationList);
			for (int i = 0; i < navigationList.size(); i++) 
			{
				context.addContext(new IterationContext((IElement)navigationList.get(i)));
				
				// Each parameter gets its own CommaSeparatedList node. Index and size are passed
				// on so that node can decide where separators go, for example no separator after
				// the entry at index 2 of a list of 3.
				m6_1_9_1_1_5_1((IElement)navigationList.get(i), i, navigationList.size(), context);
				context.removeContext();
			}
		} 
		catch (TemplateNodeException e) {
			throw e;
			
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_1_5", "INCOSEDesign", e.getLocalizedMessage());
}
	}

	/**
	 * Production subtemplate for node 6_1_9_1_1_5_1.
	 */
	private void m6_1_9_1_1_5_1(IElement currentElement, int indexInCollection, int collectionSize, IterationContext context) throws TemplateNodeException {
		// One entry of the comma list: passing mode, name, then type. The separator is "," with
		// empty start and end separators, so two parameters appear as "<entry>,<entry>" with no
		// space after the comma.
		try {
			NodeInstance aNodeInstance = new NodeInstance();
			aNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			aNodeInstance.setContext(activationContext);

			aNodeInstance.setParameter("text","");
			aNodeInstance.setParameter("startSeparator","");
			aNodeInstance.setParameter("characterStyle","Policepardfaut");
			aNodeInstance.setParameter("separator",",");
			aNodeInstance.setParameter("endSeparator","");
			
						
			
			IProductionBehavior aProductionBehavior = (IProductionBehavior)aNodeInstance.getNodeType().getNodeBehavior();
			aProductionBehavior.beginProduction(aNodeInstance, currentElement, indexInCollection, collectionSize, context);
			// The three children must keep this order. The first two texts end in a space, which
			// keeps the mode, the name and the type apart.
			m6_1_9_1_1_5_1_1(currentElement, indexInCollection, collectionSize, context);
			m6_1_9_1_1_5_1_2(currentElement, indexInCollection, collectionSize, context);
			m6_1_9_1_1_5_1_3(currentElement, indexInCollection, collectionSize, context);
			if (aProductionBehavior.endProduction(aNodeInstance, context))
				activationContext.incrementProductionCount();
		} 
		catch (TemplateNodeException e) {
			throw e;
			
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_1_5_1", "INCOSEDesign", e.getLocalizedMessage());
}
	}

	/**
	 * Production subtemplate for node 6_1_9_1_1_5_1_1.
	 */
	private void m6_1_9_1_1_5_1_1(IElement currentElement, int indexInCollection, int collectionSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance aNodeInstance = new NodeInstance();
			aNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			aNodeInstance.setContext(activationContext);

			// The trailing space inside the text is part of the output, so removing it joins the
			// passing mode to the parameter name.
			aNodeInstance.setParameter("text","$ParameterPassing ");
			aNodeInstance.setParameter("characterStyle","Emphaseple");
			
						
			
			IProductionBehavior aProductionBehavior = (IProductionBehavior)aNodeInstance.getNodeType().getNodeBehavior();
			aProductionBehavior.beginProduction(aNodeInstance, currentElement, indexInCollection, collectionSize, context);
			if (aProductionBehavior.endProduction(aNodeInstance, context))
				activationContext.incrementProductionCount();
		} 
		catch (TemplateNodeException e) {
			throw e;
			
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_1_5_1_1", "INCOSEDesign", e.getLocalizedMessage());
}
	}

	/**
	 * Production subtemplate for node 6_1_9_1_1_5_1_2.
	 */
	private void m6_1_9_1_1_5_1_2(IElement currentElement, int indexInCollection, int collectionSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance aNodeInstance = new NodeInstance();
			aNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			aNodeInstance.setContext(activationContext);

			// This trailing space separates the parameter name from its type. Since the type node
			// follows, it is written even when the parameter has no type.
			aNodeInstance.setParameter("text","$Name ");
			aNodeInstance.setParameter("characterStyle","Policepardfaut");
			
						
			
			IProductionBehavior aProductionBehavior = (IProductionBehavior)aNodeInstance.getNodeType().getNodeBehavior();
			aProductionBehavior.beginProduction(aNodeInstance, currentElement, indexInCollection, collectionSize, context);
			if (aProductionBehavior.endProduction(aNodeInstance, context))
				activationContext.incrementProductionCount();
		} 
		catch (TemplateNodeException e) {
			throw e;
			
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_1_5_1_2", "INCOSEDesign", e.getLocalizedMessage());
}
	}

	/**
	 * Production subtemplate for node 6_1_9_1_1_5_1_3.
	 */
	private void m6_1_9_1_1_5_1_3(IElement currentElement, int indexInCollection, int collectionSize, IterationContext context) throws TemplateNodeException {
		// Same Type navigation as for the return value, but the type name is not followed by a
		// space, so the entry ends right at the type name.
		try {
			NodeInstance aNodeInstance = new NodeInstance();
			aNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			aNodeInstance.setContext(activationContext);
			aNodeInstance.setInputMetaclass(IParameter.class);
			aNodeInstance.setOutputMetaclass(IGeneralClass.class);

			aNodeInstance.setParameter("sort",false);
			aNodeInstance.setParameter("outputStereotype","None");
			aNodeInstance.setParameter("relation","Type");
			aNodeInstance.setParameter("sequenceMode",true);
			aNodeInstance.setParameter("inputStereotype","None");
			
						
						
			INavigationBehavior aNavigationBehavior = (INavigationBehavior)aNodeInstance.getNodeType().getNodeBehavior();
			AbstractList navigationList = aNavigationBehavior.navigate(aNodeInstance, currentElement, indexInCollection, collectionSize, context);
			
			filterNodoc(navigationList);
			for (int i = 0; i < navigationList.size(); i++) 
			{
				context.addContext(new IterationContext((IElement)navigationList.get(i)));
				
				m6_1_9_1_1_5_1_3_1((IElement)navigationList.get(i), i, navigationList.size(), context);
				context.removeContext();
			}
		} 
		catch (TemplateNodeException e) {
			throw e;
			
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_1_5_1_3", "INCOSEDesign", e.getLocalizedMessage());
}
	}

	/**
	 * Production subtemplate for node 6_1_9_1_1_5_1_3_1.
	 */
	private void m6_1_9_1_1_5_1_3_1(IElement currentElement, int indexInCollection, int collectionSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance aNodeInstance = new NodeInstance();
			aNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			aNodeInstance.setContext(activationContext);

			aNodeInstance.setParameter("text","$Name");
			aNodeInstance.setParameter("characterStyle","Policepardfaut");
			
						
			
			IProductionBehavior aProductionBehavior = (IProductionBehavior)aNodeInstance.getNodeType().getNodeBehavior();
			aProductionBehavior.beginProduction(aNodeInstance, currentElement, indexInCollection, collectionSize, context);
			if (aProductionBehavior.endProduction(aNodeInstance, context))
				activationContext.incrementProductionCount();
		} 
		catch (TemplateNodeException e) {
			throw e;
			
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_1_5_1_3_1", "INCOSEDesign", e.getLocalizedMessage());
}
	}

	/**
	 * Production subtemplate for node 6_1_9_1_1_6.
	 */
	private void m6_1_9_1_1_6(IElement currentElement, int indexInCollection, int collectionSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance aNodeInstance = new NodeInstance();
			aNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			aNodeInstance.setContext(activationContext);

			// Closes the parameter list that the "(" node opened. It runs after the parameter
			// navigation whatever that navigation returned.
			aNodeInstance.setParameter("text",")");
			aNodeInstance.setParameter("characterStyle","None");
			
						
			
			IProductionBehavior aProductionBehavior = (IProductionBehavior)aNodeInstance.getNodeType().getNodeBehavior();
			aProductionBehavior.beginProduction(aNodeInstance, currentElement, indexInCollection, collectionSize, context);
			if (aProductionBehavior.endProduction(aNodeInstance, context))
				activationContext.incrementProductionCount();
		} 
		catch (TemplateNodeException e) {
			throw e;
			
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_1_6", "INCOSEDesign", e.getLocalizedMessage());
}
	}

	/**
	 * Production subtemplate for node 6_1_9_1_2.
	 */
	private void m6_1_9_1_2(IElement currentElement, int indexInCollection, int collectionSize, IterationContext context) throws TemplateNodeException {
		// Second table cell (columnIndex 1), holding the operation's description notes. Insertion
		// is disabled here, unlike the first cell.
		try {
			NodeInstance aNodeInstance = new NodeInstance();
			aNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			aNodeInstance.setContext(activationContext);

			aNodeInstance.setParameter("insertionEnabled",false);
			aNodeInstance.setParameter("alignment","LEFT");
			aNodeInstance.setParameter("text","");
			aNodeInstance.setParameter("paragraphStyle","Normal");
			aNodeInstance.setParameter("characterStyle","None");
			aNodeInstance.setParameter("columnIndex",1);
			
						
			
			IProductionBehavior aProductionBehavior = (IProductionBehavior)aNodeInstance.getNodeType().getNodeBehavior();
			aProductionBehavior.beginProduction(aNodeInstance, currentElement, indexInCollection, collectionSize, context);
			m6_1_9_1_2_1(currentElement, indexInCollection, collectionSize, context);
			m6_1_9_1_2_2(currentElement, indexInCollection, collectionSize, context);
			if (aProductionBehavior.endProduction(aNodeInstance, context))
				activationContext.incrementProductionCount();
		} 
		catch (TemplateNodeException e) {
			throw e;
			
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_2", "INCOSEDesign", e.getLocalizedMessage());
}
	}

	/**
	 * Production subtemplate for node 6_1_9_1_2_1.
	 */
	private void m6_1_9_1_2_1(IElement currentElement, int indexInCollection, int collectionSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance aNodeInstance = new NodeInstance();
			// Collects the notes named "description" on the current model element, unsorted. Each
			// note found becomes one paragraph in this cell. With no matching notes the cell gets
			// no paragraph from this node.
			aNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			aNodeInstance.setContext(activationContext);
			aNodeInstance.setInputMetaclass(IModelElement.class);
			aNodeInstance.setOutputMetaclass(INote.class);

			aNodeInstance.setParameter("noteName","description");
			aNodeInstance.setParameter("sort",false);
			aNodeInstance.setParameter("sequenceMode",true);
			
						
						
			INavigationBehavior aNavigationBehavior = (INavigationBehavior)aNodeInstance.getNodeType().getNodeBehavior();
			AbstractList navigationList = aNavigationBehavior.navigate(aNodeInstance, currentElement, indexInCollection, collectionSize, context);
			
			filterNodoc(navigationList);
			for (int i = 0; i < navigationList.size(); i++) 
			{
				context.addContext(new IterationContext((IElement)navigationList.get(i)));
				
				m6_1_9_1_2_1_1((IElement)navigationList.get(i), i, navigationList.size(), context);
				context.removeContext();
			}
		} 
		catch (TemplateNodeException e) {
			throw e;
			
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
}
	}

	/**
	 * Production subtemplate for node 6_1_9_1_2_1_1.
	 */
	private void m6_1_9_1_2_1_1(IElement currentElement, int indexInCollection, int collectionSize, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance aNodeInstance = new NodeInstance();
			aNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			aNodeInstance.setContext(activationContext);

			// "$Content" is read from the note pushed as context, not from the operation.
			aNodeInstance.setParameter("text","$Content");
			aNodeInstance.setParameter("paragraphStyle","Normal");
			aNodeInstance.setParameter("characterStyle","None");
			// removeEmptyParagraph is false, so a note with empty content still writes an empty
			// Normal paragraph.
			aNodeInstance.setParameter("removeEmptyParagraph",false);
			
						
			
			IProductionBehavior aProductionBehavior = (IProductionBehavior)aNodeInstance.getNodeType().getNodeBehavior();
			aProductionBehavior.beginProduction(aNodeInstance, currentElement, indexInCollection, collectionSize, context);
			if (aProductionBehavior.endProduction(aNodeInstance, context))
				activationContext.incrementProductionCount();
		} 
		catch (TemplateNodeException e) {
			throw e;
			
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
}
	}

}
