/*
 * Each navigator here turns one model element into a list of related model elements.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;

import java.util.AbstractList;

public interface ISimpleNavigator {
    public AbstractList<IElement> navigate(IElement source);
}
