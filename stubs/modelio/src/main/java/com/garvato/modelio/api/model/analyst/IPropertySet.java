// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.analyst;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.utils.ObList;

public interface IPropertySet extends IModelElement {

    ObList<IProperty> getOwned();

    void addOwned(IProperty property);

    void removeOwned(IProperty property);

    IModelElement getOwner();
}
