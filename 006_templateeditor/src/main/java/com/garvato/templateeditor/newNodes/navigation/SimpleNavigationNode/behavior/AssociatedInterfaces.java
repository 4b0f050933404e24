/*
 * Reuses the association walk of its parent but keeps only interfaces that own the opposite
 * association ends.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IInterface;

public class AssociatedInterfaces extends AssociatedClasses {

    @Override
    protected boolean isValidOutput(IElement target) {
        return target instanceof IInterface;
    }

}
