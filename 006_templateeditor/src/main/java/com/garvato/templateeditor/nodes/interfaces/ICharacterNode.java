package com.garvato.templateeditor.nodes.interfaces;

/**
 * CharacterNode is a ProductionNode that is used to produce text.
 */
public interface ICharacterNode extends IProductionNode {

    /**
     * The style applied to the produced character.
     * @return the style name
     */
    String getCharacterStyle();

    /**
     * The text to produce.
     * @return the text
     */
    String getText();

    /**
     * Set the character style to apply to the produced text.
     *
     * @param newVal the character style name
     */
    void setCharacterStyle(String newVal);

    /**
     * Set the text to produce.
     *
     * @param newVal the text
     */
    void setText(String newVal);
}
