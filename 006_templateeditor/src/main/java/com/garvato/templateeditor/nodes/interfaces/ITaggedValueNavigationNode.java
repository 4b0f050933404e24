/*
 * A navigation node that adds one setting, a tagged value name.
 */
package com.garvato.templateeditor.nodes.interfaces;

public interface ITaggedValueNavigationNode extends INavigationNode {

    String getTaggedValueName();

    void setTaggedValueName(String value);

}
