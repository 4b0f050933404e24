// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.analyst;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

public interface IProperty extends IModelElement {

    IPropertyType getType();

    void setType(IPropertyType type);

    String getDefaultValue();

    void setDefaultValue(String value);

    IPropertySet getOwner();

    void setOwner(IPropertySet owner);
}
