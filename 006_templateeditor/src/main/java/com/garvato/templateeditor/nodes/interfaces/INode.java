package com.garvato.templateeditor.nodes.interfaces;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;

/**
 * Base of every template node: carries the input metaclass and validity state.
 */
public interface INode {
    Class<? extends IElement> getInputMetaclass();

    String getInputMetaclassName();

    /**
     * Metaclass expected of the parent node's output.
     */
    Class<? extends IElement> getParentMetaclass();

    /**
     * @return true if this node is currently valid
     */
    boolean isValid();

    void setInputMetaclass(Class<? extends IElement> newVal);
}
