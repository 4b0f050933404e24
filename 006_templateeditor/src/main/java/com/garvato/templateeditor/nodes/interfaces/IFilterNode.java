/*
 * Declares a navigation node that filters on an element name and on a parent's metaclass and
 * stereotype, and also holds an input stereotype for the parent element.
 */
package com.garvato.templateeditor.nodes.interfaces;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;

public interface IFilterNode extends INavigationNode{
    /**
     * @return the stereotype of the parent element
     */
    String getInputStereotype();
    String getNameFilter();
    Class<? extends IElement> getParentFilterMetaclass();
    String getParentFilterMetaclassName();
    String getParentFilterStereotype();
    /**
     * @param newVal a stereotype name
     */
    void setInputStereotype(String newVal);
    void setNameFilter(String newVal);
    /**
     * The parent filter pairs a metaclass limited to IElement subtypes with a stereotype string,
     * and each part is set on its own.
     */
    void setParentFilterMetaclass(Class<? extends IElement> newVal);
    void setParentFilterStereotype(String newVal);
}
