package com.garvato.templateeditor.nodes.interfaces;

/**
 * Character node whose getters return the separators placed before, between and at the end of the
 * produced list elements.
 */
public interface ICommaSeparatedListNode extends ICharacterNode {

    /**
     * @return the string used between last and last but one elements.
     */
    String getEndSeparator();


    /**
     * The string placed between consecutive elements, except the last pair.
     */
    String getSeparator();


    String getStartSeparator();

    /**
     * @param endSeparator the string used between last and last but one elements.
     */
    void setEndSeparator(String endSeparator);


    void setSeparator(String separator);


    void setStartSeparator(String startSeparator);
}
