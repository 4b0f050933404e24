// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.behavior.activity;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

public interface IActivityEdge extends IModelElement {
    IModelElement getSource();

    void setSource(IActivityNode source);

    void setTarget(IActivityNode target);
}
