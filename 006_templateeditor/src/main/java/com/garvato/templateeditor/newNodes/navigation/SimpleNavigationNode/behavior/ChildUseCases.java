/*
 * Walks subtype links like its parent and keeps only subtypes of the source that are use cases.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.usecase.IUseCase;

public class ChildUseCases extends ChildActors {

    @Override
    protected boolean isValidOutput(IElement target) {
        return target instanceof IUseCase;
    }
}
