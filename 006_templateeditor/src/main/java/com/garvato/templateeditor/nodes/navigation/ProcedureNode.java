/*
 * Marks a root of the template tree that passes its input element through when the element's class
 * is a subtype of the output metaclass, optionally sorted by name. Validity depends only on the
 * inherited check, which requires an output metaclass.
 */
package com.garvato.templateeditor.nodes.navigation;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.templateeditor.nodes.interfaces.IProcedureNode;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ProcedureNode extends NavigationNode
implements IProcedureNode {


	
	public ProcedureNode() {
		this(null);
	}
	
	public ProcedureNode(ActivationContext activationContext) {
		super();
		this.activationContext = activationContext;
		this.sequenceMode = true;
	}

	@Override
	public boolean isRoot() {
		return true;
	}

	public boolean isValid() {
		return (super.isValid());
	}

	private boolean isValidOutputMetaclass(IElement elt) {
		boolean ret;
		// A null output metaclass rejects every element; otherwise the element's runtime class
		// must be the output metaclass or extend or implement it, so an element implementing
		// IPackage passes for IPackage.
		if ((this.outputMetaclass == null) || !(this.outputMetaclass.isAssignableFrom(elt.getClass()))) {
			ret = false;
		} else {
			ret = true;
		}	
		return ret;		
	}

	@Override
	public AbstractList<IElement> navigate(IElement elt, int index,
			int maxIndex, IterationContext ctx) {
		ArrayList<IElement> ret = new ArrayList<>();
		if (
				isValidOutputMetaclass(elt)
			){
				ret.add(elt);
		}
		// Sorting orders by name with String.compareTo.
		if (sort && IModelElement.class.isAssignableFrom(this.outputMetaclass)) {
			Collections.sort(ret, new Comparator<IElement>() {
				@Override
				public int compare(IElement o1, IElement o2) {
					String s0 = ((IModelElement) o1).getName();
					String s1 = ((IModelElement) o2).getName();
					return s0.compareTo(s1);
				}
			});
		}
		return ret;
	}



	


	
	

}
