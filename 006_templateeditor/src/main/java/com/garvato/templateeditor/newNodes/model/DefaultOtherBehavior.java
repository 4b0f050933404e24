/*
 * Base for node behaviors that are not navigation: it fixes the kind to Other and holds the
 * activation context given through setContext.
 */
package com.garvato.templateeditor.newNodes.model;

import com.garvato.documentpublisher.engine.generation.ActivationContext;

public abstract class DefaultOtherBehavior implements INodeBehavior {

    protected ActivationContext context;

    @Override
    public final BehaviorKind getBehaviorKind() {
        return BehaviorKind.Other;
    }

    @Override
    public final ActivationContext getContext() {
        return context;
    }

    @Override
    public final void setContext(ActivationContext context) {
        this.context = context;
    }
}
