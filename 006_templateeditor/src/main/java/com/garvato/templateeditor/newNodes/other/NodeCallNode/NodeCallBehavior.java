/*
 * Behavior for the node-call node. All its logic is inherited from DefaultOtherBehavior, and the
 * context constructor chains to the no-argument one before calling setContext.
 */
package com.garvato.templateeditor.newNodes.other.NodeCallNode;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.templateeditor.newNodes.model.DefaultOtherBehavior;

public final class NodeCallBehavior extends DefaultOtherBehavior {
	
	
	public NodeCallBehavior(ActivationContext context) {
		this();
		setContext(context);
	}
	
	
	public NodeCallBehavior() {
	}
	

}
