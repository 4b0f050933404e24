/*
 * Walks owned elements like its parent and keeps only the operations directly owned by the source.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IOperation;

public class OwnedOperations extends OwnedActors {

    @Override
    protected boolean isValidOutput(IElement target) {
        return target instanceof IOperation;
    }
}
