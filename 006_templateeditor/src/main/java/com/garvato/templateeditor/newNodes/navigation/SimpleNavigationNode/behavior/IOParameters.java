/*
 * Returns what an operation's getIO yields, copied into a new list in the same order; a source
 * that is not an operation gives an empty list.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IParameter;

import java.util.AbstractList;
import java.util.ArrayList;

public class IOParameters implements ISimpleNavigator {

    @Override
    public AbstractList<IElement> navigate(IElement source) {
        AbstractList<IElement> ret = new ArrayList<IElement>();
        if (isValidInput(source)) {
            IOperation inputElement = (IOperation) source;
            // No set is used here, so unlike the navigators that walk links, nothing is filtered
            // or deduplicated.
            ret.addAll(inputElement.getIO());
        }
        return ret;
    }

    protected boolean isValidOutput(IElement target) {
        return target instanceof IParameter;
    }

    protected boolean isValidInput(IElement source) {
        return source instanceof IOperation;
    }

}
