// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.analyst;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.utils.ObList;

public interface IPropertyContainer extends IModelElement {

    ObList<IPropertyType> getDefinedType();

    void addDefinedType(IPropertyType type);

    ObList<IPropertySet> getDefinedPropertySet();

    void addDefinedPropertySet(IPropertySet set);
}
