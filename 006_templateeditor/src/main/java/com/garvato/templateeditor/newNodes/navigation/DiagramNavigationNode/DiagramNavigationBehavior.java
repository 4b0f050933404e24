/*
 * Navigation behavior that maps an element of the node's input metaclass to the elements its
 * getproduct call returns. When the node computes an output metaclass, the list is narrowed to
 * that metaclass. Any other element yields an empty list. The ActivationContext constructor chains
 * to the no-argument one before storing the context.
 */
package com.garvato.templateeditor.newNodes.navigation.DiagramNavigationNode;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

class DiagramNavigationBehavior  extends DefaultNavigationBehavior {

	public DiagramNavigationBehavior() {
		super();
	}

	@Override
	public AbstractList<IElement> navigate(
			NodeInstance instance,
			IElement elt,
			int index,
			int maxIndex,
			IterationContext ctx) {
		ObList list;
		if (instance.getInputMetaclass().isInstance(elt)) {
			IModelElement elmt = (IModelElement) elt;
			list = elmt.getproduct();
			// A null output metaclass means no filtering, so every product is returned;
			// computeOutputMetaclass is evaluated twice.
			if (instance.computeOutputMetaclass() != null) {
				list = list.select(instance.computeOutputMetaclass());
				
			}
		} else {
			// An empty list rather than null, so callers can iterate the result without a check.
			list = new ObList(1);
		}

		return list;
	}

	public DiagramNavigationBehavior(ActivationContext context) {
		this();
		setContext(context);
	}
}
