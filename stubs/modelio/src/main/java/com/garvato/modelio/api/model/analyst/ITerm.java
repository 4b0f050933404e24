// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.analyst;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

public interface ITerm extends IDictionaryElement {
    // Excel module (002): definition, property values, owner.
    String getDefinition();
    void setDefinition(String definition);
    IPropertyValueSet getProperties();
    void setProperties(IPropertyValueSet properties);
    void setOwner(IDictionary owner);
}
