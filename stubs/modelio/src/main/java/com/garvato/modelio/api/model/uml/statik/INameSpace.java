// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.statik;

import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.utils.ObList;

public interface INameSpace extends IModelTree {
    ObList<IBehavior> getOwnedBehavior();
    <T extends IElement> ObList<T> getOwnedBehavior(Class<T> metaclass);
    ObList<IGeneralization> getParent();
    ObList<IGeneralization> getSpecialization();
}
