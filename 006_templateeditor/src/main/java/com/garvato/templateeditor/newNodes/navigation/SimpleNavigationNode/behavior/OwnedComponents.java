/*
 * Walks owned elements like its parent and keeps only the components directly owned by the source.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IComponent;

public class OwnedComponents extends OwnedActors {

    @Override
    protected boolean isValidOutput(IElement target) {
        return target instanceof IComponent;
    }

}
