/*
 * Walks owned elements like its parent and keeps only the enumerations directly owned by the
 * source.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;

public class OwnedEnumerations extends OwnedActors {

    @Override
    protected boolean isValidOutput(IElement target) {
        return target instanceof IEnumeration;
    }

}
