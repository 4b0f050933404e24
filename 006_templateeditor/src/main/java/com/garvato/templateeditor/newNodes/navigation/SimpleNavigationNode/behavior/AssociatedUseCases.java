/*
 * Reuses the association walk of its parent but returns only the use cases owning opposite
 * association ends.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.usecase.IUseCase;

public class AssociatedUseCases extends AssociatedClasses {

    @Override
    protected boolean isValidOutput(IElement target) {
        return target instanceof IUseCase;
    }
}
