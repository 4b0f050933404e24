/*
 * Narrows the associated-classes navigation so that only actors at the far end of an association
 * are returned.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.usecase.IActor;

public class AssociatedActors extends AssociatedClasses {

    @Override
    protected boolean isValidOutput(IElement target) {
        return target instanceof IActor;
    }
}
