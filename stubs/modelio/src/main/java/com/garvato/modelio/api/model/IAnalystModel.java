// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model;

import com.garvato.modelio.api.model.analyst.IDictionary;
import com.garvato.modelio.api.model.analyst.IEnumeratedPropertyType;
import com.garvato.modelio.api.model.analyst.IProperty;
import com.garvato.modelio.api.model.analyst.IPropertyEnumerationLitteral;
import com.garvato.modelio.api.model.analyst.IPropertySet;
import com.garvato.modelio.api.model.analyst.IPropertyType;
import com.garvato.modelio.api.model.analyst.IRequirementContainer;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.utils.ObList;

/** Element factory of the analyst model: each createX() makes an element of metaclass IX (host.ModelHandler). */
public interface IAnalystModel {

    IPropertyType createPropertyType();

    IEnumeratedPropertyType createEnumeratedPropertyType();

    IPropertySet createPropertySet();

    IProperty createProperty();

    IPropertyEnumerationLitteral createPropertyEnumerationLitteral();

    ObList<IPropertyType> getPropertyTypes();

    ObList<IPropertySet> getPropertySets();

    void addPropertyType(IPropertyType type);

    void addPropertySet(IPropertySet set);

    void deleteElement(IElement element);

    IRequirementContainer getRootRequirementContainer();

    IRequirementContainer getRootGoalContainer();

    IRequirementContainer getRootBusinessRuleContainer();

    IDictionary getRootDictionary();

    // Excel module (002)
    com.garvato.modelio.api.model.analyst.ITerm createTerm();

    com.garvato.modelio.api.model.analyst.IRequirement createRequirement();

    com.garvato.modelio.api.model.analyst.IPropertyValueSet createPropertyValueSet();

    com.garvato.modelio.api.model.analyst.IPropertyValue createPropertyValue();
}
