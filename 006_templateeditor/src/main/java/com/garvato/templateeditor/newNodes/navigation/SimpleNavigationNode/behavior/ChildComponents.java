/*
 * Walks subtype links like its parent and keeps only the subtypes of the source namespace that are
 * components.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IComponent;

public class ChildComponents extends ChildActors {

    @Override
    protected boolean isValidOutput(IElement target) {
        return target instanceof IComponent;
    }
}
