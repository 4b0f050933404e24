/*
 * Finds the elements that realize an interface: it walks the interface's implemented links and
 * keeps each realization's implementer that passes the output test, which here accepts classes but
 * not components. Results keep link order and are not deduplicated, unlike the set-based
 * navigators.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IComponent;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IInterfaceRealization;

import java.util.AbstractList;
import java.util.ArrayList;

public class ImplementingClass implements ISimpleNavigator {

    protected boolean isValidInput(IElement source) {
        return source instanceof IInterface;
    }

    protected boolean isValidOutput(IElement target) {
        // An element that is both a class and a component is rejected; the subclass for components
        // handles those.
        if (target instanceof IClass && !(target instanceof IComponent)) {
            return true;
        }
        return false;
    }

    @Override
    public AbstractList<IElement> navigate(IElement source) {
        AbstractList<IElement> ret = new ArrayList<IElement>();
        if (isValidInput(source)) {
            IInterface inputElement = (IInterface) source;
            for (IInterfaceRealization realization : inputElement.getImplementedLink()) {
                if (isValidOutput(realization.getImplementer())) {
                    ret.add(realization.getImplementer());
                }
            }
            return ret;
        }
        return ret;

    }

}
