package com.garvato.templateeditor.nodes.interfaces;

/**
 * Production node producing a paragraph of text with paragraph and character styles.
 */
public interface IParagraphNode extends IProductionNode{
    /**
     * The text's style
     *
     * @return the character style or empty string
     */
    String getCharacterStyle();

    /**
     * The paragraph style, or empty string for default.
     */
    String getParagraphStyle();

    /**
     * @return the text to produce, may be empty.
     */
    String getText();

    /**
     * @return the removeEmptyParagraphProperty
     */
    boolean isRemoveEmptyParagraph();

    /**
     * Empty string keeps the default character style.
     */
    void setCharacterStyle(String newVal);

    void setParagraphStyle(String newVal);

    /**
     * @param newVal the removeEmptyParagraphProperty to set
     */
    void setRemoveEmptyParagraph(boolean newVal);

    /**
     * Set the text to produce.
     *
     * @param newVal the text
     */
    void setText(String newVal);
}
