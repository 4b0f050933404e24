/*
 * Steps from an association end to the ends opposite it, returning getOppositeEnds() of the input
 * as the result list. Both input and output metaclasses are fixed to IAssociationEnd, so results
 * have the same type this node accepts.
 */
package com.garvato.templateeditor.nodes.navigation;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.templateeditor.nodes.interfaces.IOppositeAssociationEndNavigationNode;

import java.security.InvalidParameterException;
import java.util.AbstractList;

public class OppositeAssociationEndNavigationNode extends NavigationNode
implements IOppositeAssociationEndNavigationNode {


	
	public OppositeAssociationEndNavigationNode() {
		this(null);
	}
	
	public OppositeAssociationEndNavigationNode(ActivationContext activationContext) {
		super();
		this.activationContext = activationContext;
		this.sequenceMode = true;
		this.sort = false;
		this.inputMetaclass = IAssociationEnd.class;
		this.outputMetaclass = IAssociationEnd.class;
	}


	@Override
	public AbstractList<IElement> navigate(IElement elt, int index,
			int maxIndex, IterationContext ctx)  throws TemplateNodeException {
		// Non-association-end input throws java.security.InvalidParameterException, an unchecked
		// IllegalArgumentException subclass, so callers see it outside the declared
		// TemplateNodeException.
		if (!(elt instanceof IAssociationEnd)) {
			throw new InvalidParameterException("Trying to get opposite end from a non AssociationEnd element");
		}
			
		IAssociationEnd startEnd = (IAssociationEnd) elt;
		// The list is returned as given, without copying or filtering.
		AbstractList list = startEnd.getOppositeEnds();
		return list;

	}

	

	
	

}
