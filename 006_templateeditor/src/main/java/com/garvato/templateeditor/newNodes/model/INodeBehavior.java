package com.garvato.templateeditor.newNodes.model;

import com.garvato.documentpublisher.engine.generation.ActivationContext;

/**
 * Behavior instance of a {@link INodeType}.
 * 
 */
public interface INodeBehavior {

    /**
     * The kind of this behavior : {@link BehaviorKind#Navigation} or {@link BehaviorKind#Production}.
     * @return a {@link BehaviorKind}.
     */
    BehaviorKind getBehaviorKind();

    /**
     * Kinds of node behavior.
     * 
     */
    enum BehaviorKind {
        /**
         * The behavior is a production kind.
         */
        Production,
        /**
         * The behavior is a navigation kind.
         */
        Navigation,
        /**
         * The behavior is none of the precedent types.
         */
        Other;
    }

    /**
     * Miscellaneous key indicating a NONE value.
     */
    String NONE = "None";

    /**
     * Miscellaneous key indicating an empty value.
     */
    String EMPTY = "";

    /**
     * Miscellaneous key indicating a NO_STEROTYPE value.
     */
    String NO_STEREOTYPE = "No Stereotype";

    /**
     * Get the generation context of the current behavior.
     * @return the {@link ActivationContext} associated to the current behavior.
     */
    ActivationContext getContext();

    /**
     * Set the {@link ActivationContext} for the current behavior.
     * @param context the {@link ActivationContext}.
     */
    void setContext(ActivationContext context);

}
