package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * Overrides the traversal: attributes come from the classifier's parts instead of its owned
 * elements.
 */
public class OwnedAttributes extends OwnedActors {

    @Override
    public AbstractList<IElement> navigate(IElement source) {
        AbstractList<IElement> ret = new ArrayList<IElement>();
        // Inherited test only checks IModelTree, so a model tree that is not a classifier would
        // fail the cast below with ClassCastException.
        if (isValidInput(source)) {
            IClassifier inputElement = (IClassifier) source;
            // isValidOutput is bypassed; all attribute parts are added in the order returned.
            ret.addAll(inputElement.<IAttribute> getPart(IAttribute.class));
        }
        return ret;
    }

    @Override
    protected boolean isValidOutput(IElement target) {
        return target instanceof IAttribute;
    }
}
