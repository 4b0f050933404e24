// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.analyst;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

public interface IRequirement extends IRequirementElement {
    // Excel module (002): text, property values, owner.
    String getText();
    void setText(String text);
    IPropertyValueSet getProperties();
    void setProperties(IPropertyValueSet properties);
    void setOwner(IRequirementContainer owner);
}
