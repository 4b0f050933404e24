/*
 * Lists the direct subtypes of a namespace: it walks the source's specialization links, takes each
 * link's subtype and keeps those the output test accepts, here actors. Other Child navigators
 * extend it and change only that test.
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

public class ChildActors implements ISimpleNavigator {

    @Override
    public AbstractList<IElement> navigate(IElement source) {
        // Deduplicates subtypes linked more than once; the returned list has no defined order.
        Set<IElement> ret = new HashSet<IElement>();
        if (isValidInput(source)) {
            INameSpace inputElement = (INameSpace) source;
            for (IGeneralization generalization : inputElement.getSpecialization()) {
                INameSpace subType = generalization.getSubType();
                if (isValidOutput(subType)) {
                    ret.add(subType);
                }
            }
        }
        return new ArrayList<IElement>(ret);
    }

    protected boolean isValidOutput(IElement target) {
        return target instanceof IActor;
    }

    /**
     * Input accepts any namespace, so non-namespace sources give an empty list.
     */
    protected boolean isValidInput(IElement source) {
        return source instanceof INameSpace;
    }

}
