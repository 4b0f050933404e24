package com.garvato.templateeditor.newNodes.model;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;

import java.util.AbstractList;

/**
 * Behavior of a Navigation node.
 *
 */
public interface INavigationBehavior extends INodeBehavior {

    /**
     * Navigate from the given {@link IElement} context, to another subset of {@link IElement}s, following a query.
     * @param instance the {@link NodeInstance}
     * @param context the {@link IElement} from which to navigate.
     * @param parentRank the parent's generation rank(0-based).
     * @param rank the current iteration of the generation(0-based).
     * @param iteration the {@link IterationContext}.
     * @return a List of {@link IElement}s.
     * @throws TemplateNodeException if the navigation cannot continue. Execution will end.
     */
    AbstractList<IElement> navigate(NodeInstance instance, IElement context, int parentRank, int rank, IterationContext iteration)
            throws TemplateNodeException;

}
