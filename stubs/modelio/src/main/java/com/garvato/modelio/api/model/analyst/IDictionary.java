// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.analyst;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

public interface IDictionary extends IModelElement {
    IModelElement getRepresented();
    int cardOwned();
    com.garvato.modelio.api.utils.ObList<IDictionaryElement> getOwned();
    // Excel module (002)
    com.garvato.modelio.api.utils.ObList<IDictionaryElement> getOwned(Class<? extends IDictionaryElement> metaclass);
    void addOwned(ITerm term);
    IPropertySet getType();
    IPropertyValueSet getDefaultSet();
    // Dictionary templates (029, 030, 031, 067): the "$Text" macro
    String getText();
}
