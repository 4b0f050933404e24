/*
 * Returns the attributes a classifier holds as parts, replacing the owned-element walk of its
 * parent with a getPart lookup for attributes. Sources that are not classifiers give an empty
 * list.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;

import java.util.AbstractList;
import java.util.ArrayList;

public class OwnedAttributes extends OwnedActors {

    @Override
    public AbstractList<IElement> navigate(IElement source) {
        AbstractList<IElement> ret = new ArrayList<IElement>();
        // Inherited test only checks IModelTree, so the source must also be a classifier
        // before the cast below.
        if (isValidInput(source) && source instanceof IClassifier) {
            IClassifier inputElement = (IClassifier) source;
            // Results are copied in getPart order without filtering or deduplication.
            ret.addAll(inputElement.<IAttribute> getPart(IAttribute.class));
        }
        return ret;
    }

    @Override
    protected boolean isValidOutput(IElement target) {
        return target instanceof IAttribute;
    }
}
