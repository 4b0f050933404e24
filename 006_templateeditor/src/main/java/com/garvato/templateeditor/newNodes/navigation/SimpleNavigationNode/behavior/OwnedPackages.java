/*
 * Walks owned elements like its parent and keeps only the packages directly owned by the source.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IPackage;

public class OwnedPackages extends OwnedActors {

    @Override
    protected boolean isValidOutput(IElement target) {
        return target instanceof IPackage;
    }

}
