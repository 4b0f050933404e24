/*
 * Lists the direct supertypes of a namespace: it walks the generalizations returned by getParent,
 * takes each link's supertype and keeps those the output test accepts, here actors. Other Parent
 * navigators extend it and change only that test.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IGeneralization;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.usecase.IActor;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ParentActors implements ISimpleNavigator {

    @Override
    public AbstractList<IElement> navigate(IElement source) {
        // Deduplicates supertypes reached through more than one link; the returned list has no
        // defined order.
        Set<IElement> ret = new HashSet<IElement>();
        if (isValidInput(source)) {
            INameSpace inputElement = (INameSpace) source;
            for (IGeneralization generalization : inputElement.getParent()) {
                INameSpace superType = generalization.getSuperType();
                if (isValidOutput(superType)) {
                    ret.add(superType);
                }
            }
        }
        return new ArrayList<IElement>(ret);
    }

    protected boolean isValidOutput(IElement target) {
        return target instanceof IActor;
    }

    /**
     * Non-namespace sources give an empty list.
     */
    protected boolean isValidInput(IElement source) {
        return source instanceof INameSpace;
    }

}
