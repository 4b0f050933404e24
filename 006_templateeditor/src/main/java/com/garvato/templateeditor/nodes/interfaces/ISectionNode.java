package com.garvato.templateeditor.nodes.interfaces;

/**
 * SectionNode is a ProductionNode that is used to produce a paragraph with the specific paragraph style.
 * <p>
 * The paragraph can be only produced if a text is not empty.
 *
 */
public interface ISectionNode extends IProductionNode {

    /**
     * @return the alternativeText
     */
    String getAlternativeText();

    /**
     * the style of the paragraph.
     * @return the style name, empty for default.
     */
    String getParagraphStyle();

    /**
     * the flag indicating that MS auto numbering should be used.
     * @return true or false
     */
    boolean isNumbering();

    /**
     * @return the removeEmptySection
     */
    boolean isRemoveEmptySection();

    /**
     * the flag indicating the next paragraphe should start on a new page.
     * @return true or false
     */
    boolean isStartOnNewPage();

    /**
     * @return the text to produce, may be empty.
     */
    String getText();

    /**
     * @param newVal the alternativeText to set
     */
    void setAlternativeText(String newVal);
    
    /**
     * Enables MS auto numbering on the produced section paragraph.
     */
    void setNumbering(boolean newVal);
    /**
     * Set the paragraph style to apply.
     *
     * @param newVal the paragraph style name
     */
    void setParagraphStyle(String newVal);

    /**
     * When true, a section with no produced content may be dropped.
     */
    void setRemoveEmptySection(boolean newVal);

    /**
     * When true, the next paragraph starts on a new page.
     */
    void setStartOnNewPage(boolean newVal);

    /**
     * Set the text to produce.
     *
     * @param newVal the text
     */
    void setText(String newVal);

}
