package com.garvato.templateeditor.nodes.interfaces;

/**
 * Production node that produces a diagram, with an optional caption and its paragraph style.
 */
public interface IDiagramNode extends IProductionNode{

    /**
     * The diagram caption.
     * @return the caption or empty string
     */
    String getCaption();

    /**
     * The paragraph's style
     * @return the paragraph style or empty string
     */
    String getParagraphStyle();

    /**
     * Set the diagram caption
     *
     * @param newVal the caption
     */
    void setCaption(String newVal);

    /**
     * Set the paragraph style to apply to the caption.
     *
     * @param newVal the paragraph style name
     */
    void setParagraphStyle(String newVal);

}
