// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.analyst;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

public interface IPropertyValueSet extends IModelElement {
    IModelElement getDefaultValued();
    IModelElement getDefaultValuedDictionary();
    IModelElement getOwner();
    ITerm getOwnerTerm();
    // Excel module (002)
    com.garvato.modelio.api.utils.ObList<IPropertyValue> getValue();
    void addValue(IPropertyValue value);
    IPropertySet getType();
    void setType(IPropertySet type);
}
