package com.garvato.templateeditor.nodes.interfaces;

/**
 * ListNode is a ProductionNode that is used to produce a list with the specific paragraph style.
 * <p>
 */
public interface IListNode extends IProductionNode {

    /**
     * the style of the list.
     * @return the style name
     */
    String getListStyle();

    /**
     * Flag read together with the list style when producing the list.
     */
    boolean isStart();

    /**
     * Set the list style.
     *
     * @param newVal the list style name
     */
    void setListStyle(String newVal);

    void setStart(boolean newVal);
}
