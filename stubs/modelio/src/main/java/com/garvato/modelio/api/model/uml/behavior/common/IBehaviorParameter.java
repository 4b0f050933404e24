// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.behavior.common;

import com.garvato.modelio.api.model.uml.statik.IParameter;

public interface IBehaviorParameter extends IParameter {
    IBehavior getOwner();
}
