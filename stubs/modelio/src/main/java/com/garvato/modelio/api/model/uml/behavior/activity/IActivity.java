// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.behavior.activity;

import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.behavior.common.IBehaviorParameter;
import com.garvato.modelio.api.utils.ObList;

public interface IActivity extends IBehavior {

    void addParameter(IBehaviorParameter parameter);

    ObList<IActivityGroup> getOwnedGroup();
}
