package com.garvato.templateeditor.nodes.interfaces;

/**
 * ListItemNode is a ProductionNode that is used to produce a paragraph item list of a list.
 * <p>
 * The character style and the paragraph style can be overridden.
 *
 */
public interface IListItemNode extends IProductionNode {

    /**
     * the style applied to the produced text.
     * @return the style name, empty for default.
     */
    String getCharacterStyle();

    /**
     * The list level.
     * @return the level
     */
    int getListLevel();

    /**
     * the style of the paragraph.
     * @return the style name, empty for default.
     */
    String getParagraphStyle();

    /**
     * the text to produce.
     * @return the text, may be empty.
     */
    String getText();

    /**
     * Set the character style to apply to the produced text.
     *
     * @param newVal the character style name
     */
    void setCharacterStyle(String newVal);

    /**
     * Set the list level.
     * @param newVal the level
     */
    void setListLevel(int newVal);

    /**
     * Set the paragraph style to apply.
     *
     * @param newVal the paragraph style name
     */
    void setParagraphStyle(String newVal);

    /**
     * Set the text to produce.
     *
     * @param newVal the text
     */
    void setText(String newVal);
}
