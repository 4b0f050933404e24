/*
 * Represents a call from one place in the template tree to another node held as reference,
 * labelled as "own label -> reference label". It accepts any element as input and is valid only
 * when the reference exists and its input metaclass is compatible with this node's.
 */
package com.garvato.templateeditor.nodes.navigation;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.nodes.TemplateTreeModel;
import com.garvato.templateeditor.nodes.interfaces.INodeCall;

public class NodeCall extends TemplateTreeModel implements INodeCall {
public NodeCall() {
	this(null);
}
	
	public NodeCall(ActivationContext activationContext) {
		super();
		this.activationContext = activationContext;
		this.reference = null;
		this.setInputMetaclass(IElement.class);
	}


	protected TemplateTreeModel reference;



	@Override
	public String getLabel() {
		String label = super.getLabel();
		if (reference != null)
			label = label + " -> " + reference.getLabel();
		return label;
	}

	public TemplateTreeModel getReference() {
		return reference;
	}

	public boolean isValid() {
		// Compatibility holds in either direction: with the default IElement input, a reference
		// taking IPackage passes because IElement is assignable from IPackage.
		if (
				super.isValid() 
				&& (getReference() != null) 
				&& (getParentMetaclass() != null)
				&& (getReference().getInputMetaclass() != null)
				&& ((getReference().getInputMetaclass().isAssignableFrom(this.getInputMetaclass())) || (inputMetaclass.isAssignableFrom(getReference().getInputMetaclass())))
		) {
			
			return true;
		} else {
			return false;
		}
	}

	public void setReference(TemplateTreeModel reference) {
		this.reference = reference;
	}

}
