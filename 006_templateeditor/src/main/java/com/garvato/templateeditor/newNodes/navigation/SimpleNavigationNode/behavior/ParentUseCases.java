/*
 * Walks supertype links like its parent and keeps only supertypes of the source that are use
 * cases.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.usecase.IUseCase;

public class ParentUseCases extends ParentActors {

    @Override
    protected boolean isValidOutput(IElement target) {
        return target instanceof IUseCase;
    }

}
