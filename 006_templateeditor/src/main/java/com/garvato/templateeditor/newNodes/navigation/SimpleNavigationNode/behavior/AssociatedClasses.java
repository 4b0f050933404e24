/*
 * Collects the elements linked to a classifier by associations: for each association end the
 * source owns as a part, it walks the opposite ends and keeps each owner the output test accepts.
 * Subclasses override only that test and reuse the traversal.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IComponent;
import com.garvato.modelio.api.utils.ObList;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AssociatedClasses implements ISimpleNavigator {

    @Override
    public AbstractList<IElement> navigate(IElement source) {
        // A set, so an owner reached through several ends is added once; the list built from it
        // has no defined order.
        Set<IElement> ret = new HashSet<IElement>();
        if (isValidInput(source)) {
            IClassifier inputElement = (IClassifier) source;
            for (IAssociationEnd end : inputElement.<IAssociationEnd> getPart(IAssociationEnd.class)) {
                ObList<IAssociationEnd> otherEnds = end.getOppositeEnds();
                if (otherEnds != null) {
                    for (IAssociationEnd otherEnd : otherEnds) {
                        if (isValidOutput(otherEnd.getOwner())) {
                            ret.add(otherEnd.getOwner());
                        }
                    }
                }
            }
        }
        return new ArrayList<IElement>(ret);

    }

    protected boolean isValidOutput(IElement target) {
        // An element that is both a class and a component is rejected, so components are not
        // listed as classes.
        if (target instanceof IClass && !(target instanceof IComponent)) {
            return true;
        }
        return false;
    }

    protected boolean isValidInput(IElement source) {
        return source instanceof IClassifier;
    }

}
