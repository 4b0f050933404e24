/*
 * Base for node behaviors that navigate from an element to a list of elements. Subclasses supply
 * navigate, while the kind is fixed to Navigation and the activation context is stored here. The
 * final getters and setter stop subclasses from changing either.
 */
package com.garvato.templateeditor.newNodes.model;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;

import java.util.AbstractList;

public abstract class DefaultNavigationBehavior implements INavigationBehavior {

    protected ActivationContext context;

    @Override
    public abstract AbstractList<IElement> navigate(NodeInstance node, IElement element, int index, int length,
            IterationContext iterationContext) throws TemplateNodeException;

    @Override
    public final BehaviorKind getBehaviorKind() {
        return BehaviorKind.Navigation;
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
