/*
 * Walks subtype links like its parent but keeps classes only, rejecting an element that is also a
 * component so components are not listed as classes.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IComponent;

public class ChildClasses extends ChildActors {

    @Override
    protected boolean isValidOutput(IElement target) {
        if (target instanceof IClass && !(target instanceof IComponent)) {
            return true;
        }
        return false;
    }
}
