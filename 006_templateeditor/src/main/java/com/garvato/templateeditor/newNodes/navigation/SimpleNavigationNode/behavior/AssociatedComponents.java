/*
 * Reuses the association walk of its parent but keeps only components found at the opposite
 * association ends.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IComponent;

public class AssociatedComponents extends AssociatedClasses {

    @Override
    protected boolean isValidOutput(IElement target) {
        return target instanceof IComponent;
    }
}
