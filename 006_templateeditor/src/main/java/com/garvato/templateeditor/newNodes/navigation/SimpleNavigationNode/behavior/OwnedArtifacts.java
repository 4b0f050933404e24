/*
 * Walks owned elements like its parent and keeps only the artifacts directly owned by the source.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IArtifact;

public class OwnedArtifacts extends OwnedActors {

    @Override
    protected boolean isValidOutput(IElement target) {
        return target instanceof IArtifact;
    }
}
