/*
 * Lists the direct owned elements of a model tree node that pass the output test, here actors, in
 * the order getOwnedElement yields them. Other Owned navigators extend it and replace only that
 * test, except the attributes one, which also replaces the walk.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.modelio.api.model.uml.usecase.IActor;

import java.util.AbstractList;
import java.util.ArrayList;

public class OwnedActors implements ISimpleNavigator {

    @Override
    public AbstractList<IElement> navigate(IElement source) {
        AbstractList<IElement> ret = new ArrayList<IElement>();
        if (isValidInput(source)) {
            IModelTree inputElement = (IModelTree) source;
            for (IModelTree target : inputElement.getOwnedElement()) {
                if (isValidOutput(target)) {
                    ret.add(target);
                }
            }
            return ret;
        }
        return ret;
    }

    protected boolean isValidOutput(IElement target) {
        return target instanceof IActor;
    }

    protected boolean isValidInput(IElement source) {
        // Sources that are not model tree nodes yield an empty list.
        return source instanceof IModelTree;
    }

}
