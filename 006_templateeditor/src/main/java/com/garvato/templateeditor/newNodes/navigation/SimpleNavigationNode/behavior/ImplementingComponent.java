/*
 * Walks interface realization links like its parent but keeps only implementers of the source
 * interface that are components.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IComponent;

public class ImplementingComponent extends ImplementingClass {

    @Override
    protected boolean isValidOutput(IElement target) {
        return target instanceof IComponent;
    }
}
