package com.garvato.templateeditor.nodes.interfaces;

/**
 * Root production node carrying template metadata such as dates, description, release notes and
 * version.
 */
public interface IRootNode extends IProductionNode {


    /**
     * Free-form date string in any format MsWord supports.
     */
    String getCreationDate();

    /**
     * The description as xml produced by the GUI.
     */
    String getDescription();

    /**
     * Free-form date string, like the creation date.
     */
    String getModificationDate();

    /**
     * Release notes as xml produced by the GUI.
     */
    String getReleaseNotes();

    /**
     * @return the version or migration version
     */
    String getVersion();

    /**
     * Set the default main file name, relative to the template directory.
     *
     * @param newVal the file name
     */
    void setBaseFile(String newVal);

    /**
     * Set the template creation date.
     * <p>
     * The date is a string and can have any format supported by MsWord.
     *
     * @param newVal the date string
     *
     */
    void setCreationDate(String newVal);

    /**
     * Set the template description.
     * <p>
     * The description can have multiple lines. The GUI converts the description to xml. Following the GUI edition, the
     * description text may have bold text for titles and line "by A ; B ; C" for team members.
     *
     *
     * @param newVal the description xml
     */
    void setDescription(String newVal);

    /**
     * Set the template modification date.
     * <p>
     * The date is a string and can have any format supported by MsWord.
     *
     * @param newVal the date string
     *
     */
    void setModificationDate(String newVal);

    /**
     * Set the template release notes.
     * <p>
     * The description can have multiple lines. The GUI converts the description to xml.
     *
     *
     *
     */
    void setReleaseNotes(String newVal);

    /**
     * Set the default output file name.
     * <p>
     * This is the name the default output file has, in a document
     * production. If not set, by default the template name is used.
     *
     * @param newVal the file name
     */
    void setTargetFile(String newVal);

    /**
     * Set the template version or migration version.
     * <p>
     *
     * @param newVal the template version.
     */
    void setVersion(String newVal);
}
