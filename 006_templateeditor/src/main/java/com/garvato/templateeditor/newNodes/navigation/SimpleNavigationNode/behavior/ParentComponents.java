/*
 * Walks supertype links like its parent and keeps only the supertypes of the source that are
 * components.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IComponent;

public class ParentComponents extends ParentActors {

    @Override
    protected boolean isValidOutput(IElement target) {
        return target instanceof IComponent;
    }

}
