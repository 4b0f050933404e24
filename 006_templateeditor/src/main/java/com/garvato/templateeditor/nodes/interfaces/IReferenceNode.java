package com.garvato.templateeditor.nodes.interfaces;

import com.garvato.templateeditor.nodes.TemplateTreeModel;

/**
 * Production node pointing to another template node used as a filter, with a bookmark or caption
 * name.
 */
public interface IReferenceNode extends IProductionNode {

    /**
     * Get the reference to another template node used as a filter.
     *
     * @return the filter node, or null
     *
     */
    TemplateTreeModel getReference();

    /**
     * Get the bookmark or/and caption name.
     *
     * @return the name or null
     *
     */
    String getText();

    /**
     * Set the reference to another template node used as a filter.
     *
     *
     * @param newVal the filter node
     */
    void setReference(TemplateTreeModel newVal);

    /**
     * Set the bookmark or/and caption name.
     *
     *
     * @param newVal the name
     */
    void setText(String newVal);
}
