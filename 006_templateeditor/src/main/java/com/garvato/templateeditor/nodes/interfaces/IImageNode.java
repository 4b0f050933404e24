package com.garvato.templateeditor.nodes.interfaces;

/**
 * Production node that produces an image with an optional caption.
 */
public interface IImageNode extends IProductionNode{

    /**
     * The caption of the image.
     * @return the caption or empty string
     */
    String getCaption();

    /**
     * Set the image caption
     *
     * @param newVal the caption
     */
    void setCaption(String newVal);

}
