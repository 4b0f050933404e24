// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.statik;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.utils.ObList;

public interface IModelTree extends IModelElement {
    IModelTree getOwner();
    ObList<IModelTree> getOwnedElement();
    <T extends IElement> ObList<T> getOwnedElement(Class<T> metaclass);
    void setOwner(IModelTree owner);
}
