// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.behavior.common;

import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.utils.ObList;

public interface IBehavior extends INameSpace {
    IOperation getOwnerOperation();

    ObList<ICollaboration> getOwnedCollaboration();

    void addOwnedCollaboration(ICollaboration collaboration);

    void setOwner(INameSpace owner);
}
