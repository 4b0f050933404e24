/*
 * Collects the children an element shows in a model explorer by visiting it with the metamodel
 * visitor. getUmlChildren resets the result list, lets the element dispatch to the matching visit
 * methods, and returns the list. Each override adds one group of owned elements and then delegates
 * to the superclass visit method. The add helper drops RAMC objects and duplicates, so an element
 * reached by several visit methods appears once, in first-seen order.
 */
package com.garvato.templateeditor.newNodes.navigation.ExplorerNode;

import com.garvato.modelio.api.model.bpmn.IBpmnBehavior;
import com.garvato.modelio.api.model.bpmn.IBpmnProcess;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.common.ISignal;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.IComponent;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.statik.INode;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.model.uml.usecase.IActor;
import com.garvato.modelio.api.model.uml.usecase.IUseCase;
import com.garvato.modelio.api.utils.DefaultMetamodelVisitor;
import com.garvato.modelio.api.utils.ObList;

import java.util.ArrayList;
import java.util.List;

public class UmlExplorerContentVisitor extends DefaultMetamodelVisitor {

	/**
	 * Holds the children for the current getUmlChildren call; it is null before the first call, so
	 * the add methods only work during one.
	 */
	private ArrayList<IElement> result = null;

	private void add(IElement elt) {
		if (elt.getElementStatus().isRamcObject()) {
			// RAMC objects are skipped
			return;
		}
		// contains is a linear scan, so n children cost up to n*(n-1)/2 comparisons, for example
		// 45 for 10 children.
		if (!result.contains(elt)) {
			result.add(elt);
		}
	}

	private void add(ObList<? extends IElement> elts) {
		for (IElement elt : elts) {
			add(elt);
		}
	}

	public List<IElement> getUmlChildren(IElement parent) {
		// A new list per call, so a list already returned to a caller is not changed by later
		// calls.
		result = new ArrayList<IElement>();
		parent.accept(this);
		return result;
	}

	@Override
	public Object visitModelElement(IModelElement theModelElement) {
		add(theModelElement.getproduct());
		return super.visitModelElement(theModelElement);
	}

	@Override
	public Object visitModelTree(IModelTree theModelTree) {
		// The order of these calls fixes the order of the returned children: packages first, then
		// interfaces, classes, actors and so on.
		add(theModelTree.getOwnedElement(IPackage.class));
		add(theModelTree.getOwnedElement(IInterface.class));
		add(theModelTree.getOwnedElement(IClass.class));
		add(theModelTree.getOwnedElement(IActor.class));
		add(theModelTree.getOwnedElement(IUseCase.class));
		add(theModelTree.getOwnedElement(ISignal.class));

		add(theModelTree.getOwnedElement(INode.class));
		add(theModelTree.getOwnedElement(IComponent.class));
		add(theModelTree.getOwnedElement(IArtifact.class));
		add(theModelTree.getOwnedElement(ICollaboration.class));
		add(theModelTree.getOwnedElement(IDataType.class));
		add(theModelTree.getOwnedElement(IEnumeration.class));

		return super.visitModelTree(theModelTree);
	}

	@Override
	public Object visitNameSpace(INameSpace theNameSpace) {
		// Behaviors owned by the namespace follow any children already collected, in this order of
		// kinds.
		add(theNameSpace.getOwnedBehavior(IActivity.class));
		add(theNameSpace.getOwnedBehavior(IInteraction.class));
		add(theNameSpace.getOwnedBehavior(ICommunicationInteraction.class));
		add(theNameSpace.getOwnedBehavior(IStateMachine.class));
		add(theNameSpace.getOwnedBehavior(IBpmnBehavior.class));
		return super.visitNameSpace(theNameSpace);
	}

	@Override
	public Object visitBpmnBehavior(IBpmnBehavior theBpmnBehavior) {
		// Only root elements of kind IBpmnProcess are taken from a BPMN behavior.
		add(theBpmnBehavior.getRootElement(IBpmnProcess.class));
		return super.visitBpmnBehavior(theBpmnBehavior);
	}

}
