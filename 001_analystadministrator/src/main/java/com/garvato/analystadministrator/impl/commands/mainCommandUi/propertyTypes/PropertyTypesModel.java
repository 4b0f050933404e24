package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertyTypes;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertyType;
import com.garvato.modelio.api.model.IAnalystModel;
import com.garvato.modelio.api.model.analyst.IPropertyType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the editable property types and one table model per enumerated type, keyed by the type.
 */
public class PropertyTypesModel {
	
	// All property types of the current analyst administration project
	private List<PropertyType> types;
	
	// The currently selected property type
	private PropertyType selectedType = null;
	
	private Map<Object, PropertyTypeKTableModel> enumKTableModels;
	
	private Model mainModel;
	
	public PropertyTypesModel(IAnalystModel requirementAdminModel, Model model) {
		types = new ArrayList<PropertyType>();
		enumKTableModels = new HashMap<Object, PropertyTypeKTableModel>();
		// "notEnum" holds the shared model returned for null or non-enumerated types.
		enumKTableModels.put("notEnum", new PropertyTypeKTableModel());
		for (IPropertyType propertyType: requirementAdminModel.getPropertyTypes()) {
			PropertyType typeStructure = new PropertyType(propertyType);
			if (typeStructure.isEnumerated()) {
				enumKTableModels.put(typeStructure, new EnumeratedPropertyTypeKTableModel(typeStructure, model));
			}
			types.add(typeStructure);
		}
		// mainModel is assigned after the loop, but the enumeration models built in the loop
		// receive model directly.
		mainModel = model;
	}
	
	public List<PropertyType> getTypes() {
		return types;
	}
	
	/**
	 * Replacing the list does not rebuild enumKTableModels, which keep the models of the earlier
	 * types.
	 */
	public void setTypes(List<PropertyType> newTypes) {
		types = newTypes;
	}
	
	public void addType(PropertyType type) {
		types.add(type);
		if (type.isEnumerated()) {
			enumKTableModels.put(type, new EnumeratedPropertyTypeKTableModel(type, mainModel));
		}
		// Update list of available property types in the property set model
		mainModel.getPropertySetModel().updateAvailablePropertyTypes(types);
	}
	
	public boolean removeType(PropertyType type) {
		if (type.isEnumerated()) {
			enumKTableModels.remove(type);
		}
		boolean result = types.remove(type);
		// Update list of available property types in the property set model
        mainModel.getPropertySetModel().updateAvailablePropertyTypes(types);
		// Remove selected type
		if (selectedType == type) {
			selectedType = null;
		}
		return result;
	}
	
	public void setSelectedType(PropertyType type) {
		selectedType = type;
	}
	
	public PropertyType getSelectedPropertyType() {
		return selectedType;
	}
	
	public PropertyTypeKTableModel getKTableModelFor(PropertyType type) {
		if (type == null || !type.isEnumerated()) {
			return enumKTableModels.get("notEnum");
		} else {
			return enumKTableModels.get(type);
		}
	}

}
