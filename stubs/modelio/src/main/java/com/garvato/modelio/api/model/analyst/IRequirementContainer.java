// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.analyst;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

public interface IRequirementContainer extends IModelElement {
    IModelElement getRepresented();
    IModelElement getRepresentedForBusinessRule();
    IModelElement getRepresentedForGoal();
    int cardOwned();
    com.garvato.modelio.api.utils.ObList<IRequirementElement> getOwned();
    // Excel module (002)
    com.garvato.modelio.api.utils.ObList<IRequirementElement> getOwned(Class<? extends IRequirementElement> metaclass);
    void addOwned(IRequirement requirement);
    IPropertySet getType();
    IPropertyValueSet getDefaultSet();
    // Business rule templates (016, 062): "$Text" of a container
    String getText();
}
