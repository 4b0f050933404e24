/*
 * Walks owned elements like its parent and keeps only the use cases directly owned by the source.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.usecase.IUseCase;

public class OwnedUseCases extends OwnedActors {

    @Override
    protected boolean isValidOutput(IElement target) {
        return target instanceof IUseCase;
    }

}
