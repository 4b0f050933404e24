// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.behavior.activity;

import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;

public interface ICallBehaviorAction extends ICallAction {
    IBehavior getCalled();
}
