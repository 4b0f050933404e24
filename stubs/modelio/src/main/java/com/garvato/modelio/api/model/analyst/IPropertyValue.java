// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.analyst;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

public interface IPropertyValue extends IModelElement {
    IModelElement getOwner();
    // Excel module (002)
    IProperty getKey();
    void setKey(IProperty key);
    String getValue();
    void setValue(String value);
}
