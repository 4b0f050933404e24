package com.garvato.templateeditor.nodes.interfaces;

import java.util.AbstractList;

/**
 * Production node producing a table with a caption, orientation, styles and header titles.
 */
public interface ITableNode extends IProductionNode{
    /**
     * List of captions of all table's columns.
     *
     * @return the header captions
     */
    AbstractList<String> getHeaderTitles();

    /**The caption of the table.
     * @return the caption
     * */
    String getCaption();

    /**
     * The table's number of lines
     *
     * @return the number of lines
     */
    int getNbLines();

    /**
     * The table's paragraph style
     *
     * @return the paragraph style or empty string
     */
    String getParagraphStyle();

    /**
     * The table's horizontal alignment
     *
     * @return the alignement or empty string
     */
    String getTableAlignment();

    /**
     * The header's alignment
     *
     * @return the alignment string or empty string
     */
    String getHeaderAlignment();

    /**
     * Table orientation is either horizontal or vertical
     *
     * @return true if horizontal, else false
     */
    boolean isHorizontal();

    /**
     * Indicates wether a table has a row that contains titles of columns.
     *
     * @return true if the table has a header row, else false
     */
    boolean isTableWithHeader();

    /**
     * Get caption of a specific table's column
     *
     * @param index the index of the column
     * @return the caption
     */
    String getHeaderTitle(int index);

    /**
     * Set caption of a specific table's column
     *
     *
     * @param newVal the caption
     * @param index the index of the column
     */
    void setHeaderTitle(int index,String newVal);

    /**
     * Set the list of captions of all table's columns.
     *
     *
     * @param newVal the caption list
     */
    void setHeaderTitles(AbstractList<String> newVal);

    /**Set the caption of the table
     *
     * @param newVal the caption
     */
    void setCaption(String newVal);

    /**
     * Set the table's orientation: horizontal or vertical
     *
     * @param newVal true if horizontal or false if vertical
     */
    void setHorizontal(boolean newVal);

    /**
     * Set the number of lines the table has
     *
     * @param newVal the number of lines
     */
    void setNbLines(int newVal);

    /**
     * Set the table's paragraph style
     *
     * @param newVal paragraph style name
     */
    void setParagraphStyle(String newVal);

    /**
     * Set the table's horizontal alignment
     *
     * @param newVal alignment name
     */
    void setTableAlignment(String newVal);

    /**
     * Set the header's alignment
     *
     * @param newVal alignment name
     */
    void setHeaderAlignment(String newVal);

    /**
     * Set the flag indicating wether a table has a row that contains titles of columns.
     *
     * @param newVal the flag to set
     */
    void setTableWithHeader(boolean newVal);
}
