package com.garvato.templateeditor.newNodes.other.ProcedureNode;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.templateeditor.newNodes.model.DefaultOtherBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Passes through the element it is given, and only if it matches the node's output metaclass.
 */
public final class ProcedureBehavior extends DefaultOtherBehavior {

	public ProcedureBehavior(ActivationContext context) {
		this();
		setContext(context);
	}

	public ProcedureBehavior() {
	}

	/**
	 * Returns true if the element matches the output metaclass of the node.
	 * 
	 * @param instance
	 *            the node instance
	 * @param elt
	 *            the element
	 * @return true if the element is valid.
	 */
	private boolean isValidOutputMetaclass(NodeInstance instance, IElement elt) {
		boolean ret = false;
		// Check metaclass
		if ((instance.computeOutputMetaclass() != null) && (instance.computeOutputMetaclass().isAssignableFrom(elt.getClass()))) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Returns zero or one element; index, maxIndex and ctx do not affect the result.
	 */
	public AbstractList<IElement> navigate(NodeInstance instance, IElement elt, int index, int maxIndex, IterationContext ctx) {
		ArrayList<IElement> ret = new ArrayList<>();
		if (isValidOutputMetaclass(instance, elt)) {
			ret.add(elt);
		}
		// Sorting only applies when the output metaclass is an IModelElement, since the comparator
		// casts to it. It is skipped when the output metaclass is not set.
		if ((ProcedureParameterDefinition.isSort(instance)) && (instance.computeOutputMetaclass() != null) && (IModelElement.class.isAssignableFrom(instance.computeOutputMetaclass()))) {
			Collections.sort(ret, new Comparator<IElement>() {
				@Override
				public int compare(IElement arg0, IElement arg1) {
					String s0 = ((IModelElement) arg0).getName();
					String s1 = ((IModelElement) arg1).getName();
					// Compares by name; a null name on the first element would throw.
					return s0.compareTo(s1);
				}
			});
		}
		return ret;
	}
}
