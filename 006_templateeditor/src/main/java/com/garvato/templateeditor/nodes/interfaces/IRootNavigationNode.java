package com.garvato.templateeditor.nodes.interfaces;

/**
 * Artificial root navigation node used as the first node of a template.
 */
public interface IRootNavigationNode extends INavigationNode
{
    /**
     * Kinds of Modelio element a root navigation node can start from.
     */
    enum RootKind {
        /**
         * Each constant selects which kind of element the template starts from.
         */
        MODEL,
        REQUIREMENT,
        DICTIONARY,
        PROPERTY_SET,
        PROPERTY_TYPE;
    }

    /**
     * Get the type of Modelio element supported by this node.
     *
     * @return the root kind
     *
     */
    RootKind getKind();

    /**
     * Set the type of Modelio element supported by this node.
     *
     * @param newVal the root kind
     */
    void setKind(RootKind newVal);
}
