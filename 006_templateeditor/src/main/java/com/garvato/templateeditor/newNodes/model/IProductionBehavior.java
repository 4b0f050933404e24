package com.garvato.templateeditor.newNodes.model;

import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;

/**
 * Behavior of a Production node
 *
 */
public interface IProductionBehavior extends INodeBehavior {

    /**
     * Generates the template node at the start of the context.
     * @param node the calling {@link NodeInstance}.
     * @param element the context {@link IElement}.
     * @param parentRank the parent's rank during the generation.
     * @param rank the rank of the child.
     * @param context the {@link IterationContext}.
     * @throws Exception if something goes wrong during the generation.
     */
    void beginProduction(NodeInstance node, IElement element, int parentRank, int rank, IterationContext context) throws Exception;

    /**
     * Generates the template node at the end of the context.
     * @param node the calling {@link NodeInstance}.
     * @param context the {@link IterationContext}.
     * @throws Exception if something goes wrong during the generation.
     */
    boolean endProduction(NodeInstance node, IterationContext context) throws Exception;

}
