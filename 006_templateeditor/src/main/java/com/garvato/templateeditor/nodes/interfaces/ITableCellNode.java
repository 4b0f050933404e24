package com.garvato.templateeditor.nodes.interfaces;

/**
 * Production node for one table cell, with styles, alignment and optional inserted text.
 */
public interface ITableCellNode extends IProductionNode{
    /**
     * The first row's alignment
     *
     * @return the alignment string or empty string
     */
    String getAlignment();

    /**
     * The text's style
     *
     * @return the character style or empty string
     */
    String getCharacterStyle();

    /**
     * Index of the column the cell belongs to.
     */
    int getColumnIndex();

    String getParagraphStyle();

    String getText();

    /**
     * When false, the cell's own text is not inserted.
     */
    boolean isTextInsertionEnabled();

    void setAlignment(String newVal);

    void setCharacterStyle(String newVal);

    void setColumnIndex(int newVal);

    void setParagraphStyle(String newVal);

    void setText(String newVal);

    /**
     * Turns insertion of the cell's own text on or off.
     */
    void setTextInsertionEnabled(boolean newVal);
}
