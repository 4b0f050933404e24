/*
 * Holds the editable copy of the requirement model's property types and property sets that the
 * dialog tabs work on, building both sub-models from an IAnalystModel and giving each a
 * back-reference to this object.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.propertySets.PropertySetsModel;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.propertyTypes.PropertyTypesModel;
import com.garvato.modelio.api.model.IAnalystModel;

public class Model {
    private PropertySetsModel propertySetsModel = null;
    private PropertyTypesModel propertyTypesModel = null;

    /**
     * The types model is built before the sets model, both here and in reload.
     */
    public Model(IAnalystModel requirementAdminModel) {
        this.propertyTypesModel = new PropertyTypesModel(requirementAdminModel, this);
        this.propertySetsModel = new PropertySetsModel(requirementAdminModel, this);
    }

    public PropertySetsModel getPropertySetModel() {
        return this.propertySetsModel;
    }

    public PropertyTypesModel getPropertyTypeModel() {
        return this.propertyTypesModel;
    }

    /**
     * Swaps in fresh sub-models; a caller still holding a sub-model taken from a getter keeps the
     * old instance.
     */
    public void reload(IAnalystModel administrationModel) {
        this.propertyTypesModel = new PropertyTypesModel(administrationModel, this);
        this.propertySetsModel = new PropertySetsModel(administrationModel, this);

    }
}
