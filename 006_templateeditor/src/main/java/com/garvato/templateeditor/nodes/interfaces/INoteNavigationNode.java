package com.garvato.templateeditor.nodes.interfaces;

/**
 * <p>
 * <b>Introduction:</b> Navigation node to deal with ModelTreeNode that own a NoteType.
 */
public interface INoteNavigationNode extends INavigationNode{
    /**
     * Name of the note navigated to.
     */
    String getNoteName();

    void setNoteName(String noteName);
}
