/*
 * A node behavior that reports the Other behavior kind and keeps no activation context: setContext
 * stores nothing, so getContext returns null even after the context constructor has passed one in.
 */
package com.garvato.templateeditor.newNodes.other.DummyNode;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;

public class DummyNodeBehavior implements INodeBehavior {

	@Override
	public BehaviorKind getBehaviorKind() {
		return INodeBehavior.BehaviorKind.Other;
	}

	@Override
	public ActivationContext getContext() {
		return null;
	}

	@Override
	public void setContext(ActivationContext context) {

	}
	
	
	public DummyNodeBehavior(ActivationContext context) {
		this();
		setContext(context);
	}
	
	
	public DummyNodeBehavior() {
	}
	
}
