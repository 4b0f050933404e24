// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.statik;

import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.utils.ObList;

public interface IOperation extends IFeature {
    ObList<IParameter> getIO();
    IOperation getRedefines();
    ObList<IOperation> getRedefinition();
    IParameter getReturn();
    ObList<IBehavior> getOwnedBehavior();

    void setOwner(IClassifier owner);
}
