/*
 * Lists the elements that a model tree element's getproduct() call yields, as one navigation step
 * in a template. The constructor fixes IModelTree as input and leaves the output metaclass null,
 * so results stay unfiltered until one is set.
 */
package com.garvato.templateeditor.nodes.navigation;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.templateeditor.nodes.interfaces.IDiagramNavigationNode;

import java.util.AbstractList;

public class DiagramNavigationNode extends NavigationNode implements IDiagramNavigationNode {

	public DiagramNavigationNode() {
		this(null);
	}
	
	public DiagramNavigationNode(ActivationContext context) {
		super();
		this.activationContext = context;
		this.outputMetaclass = null;
		this.setInputMetaclass(IModelTree.class);
		this.sequenceMode = true;
	}

	@Override
	public AbstractList<IElement> navigate(IElement elt, int index,
			int maxIndex, IterationContext ctx)  {
		ObList out;
		// Input outside the input metaclass skips the cast and yields a new ObList(1) instead.
		if (inputMetaclass.isInstance(elt)) {
			out =  ((IModelElement) elt).getproduct();
			// select keeps only instances of the output metaclass, and wrapping rebuilds an ObList
			// from that selection.
			if (this.outputMetaclass != null) {
				out = new ObList(out.select(this.outputMetaclass));
			}
		} else {
			out = new ObList(1);
		}
		return out;
		
	}

	

}
