/*
 * Holds the editable list of property sets, one property-table model per set, and the current and
 * previous selection of both a set and a property. It is built from the analyst model's sets, each
 * wrapped against the main model's type list. Later adds and removes keep the list and the map of
 * table models in step. Lookups for an unknown or null set fall back to one shared empty-table
 * model. Enumeration renames and type-list changes are broadcast to every per-set table model.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertySets;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.Property;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertySet;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertyType;
import com.garvato.modelio.api.model.IAnalystModel;
import com.garvato.modelio.api.model.analyst.IPropertySet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropertySetsModel {
	private NoPropertyKTableModel noPropertyKTableModel = null;
    /**
     * Keyed by PropertySet, so lookups rely on PropertySet's equals and hashCode.
     */
    private Map<PropertySet, PropertyKTableModel> propertiesKTableModel = null;
	private PropertySet previouslySelectedPropertySet = null;
	private PropertySet selectedPropertySet = null;
	private Property previouslySelectedProperty = null;
	private Property selectedProperty = null;
	private List<PropertySet> propertySets = null;
	private Model mainModel;

    public PropertySetsModel(IAnalystModel requirementAdminModel, Model model) {
        this.propertySets = new ArrayList<PropertySet>();
        for (IPropertySet propertySet : requirementAdminModel.getPropertySets()) {
            // Each wrapper is given the main model's type list when it is built.
            PropertySet local = new PropertySet(propertySet, model.getPropertyTypeModel().getTypes());
            this.propertySets.add(local);
        }
        this.propertiesKTableModel = new HashMap<PropertySet, PropertyKTableModel>();
        for (PropertySet propertySet : this.propertySets) {
            this.propertiesKTableModel.put(propertySet, new ConcretePropertyKTableModel(propertySet,model));
        }
        this.noPropertyKTableModel = new NoPropertyKTableModel();
		this.mainModel = model;
	}
	
	public PropertySet getPreviouslySelectedPropertySet() {
		return previouslySelectedPropertySet;
	}

	public PropertySet getSelectedPropertySet() {
		return selectedPropertySet;
	}

	public void setPreviouslySelectedPropertySet(
			PropertySet previouslySelectedPropertySet) {
		this.previouslySelectedPropertySet = previouslySelectedPropertySet;
	}

	public void setSelectedPropertySet(PropertySet selectedPropertySet) {
		this.selectedPropertySet = selectedPropertySet;
	}

	public PropertyKTableModel getKTableModelForPropertySet(PropertySet propertySet) {
		// A null selection or a set that was never added gets the shared empty model, so callers
		// need not test for null.
		if (propertySet == null || !this.propertiesKTableModel.containsKey(propertySet)) {
			return this.noPropertyKTableModel;
		}
		return this.propertiesKTableModel.get(propertySet);
	}
	
	public Property getPreviouslySelectedProperty() {
		return previouslySelectedProperty;
	}

	public Property getSelectedProperty() {
		return selectedProperty;
	}

	public void setPreviouslySelectedProperty(Property previouslySelectedProperty) {
		this.previouslySelectedProperty = previouslySelectedProperty;
	}

	public void setSelectedProperty(Property selectedProperty) {
		this.selectedProperty = selectedProperty;
	}


    public void updateEnumeratedPropertyValueRenamed(PropertyType propertyType, String oldName, String newName) {
        // Every registered set's model is told, not only the selected one's.
        for (PropertyKTableModel propertyKTableModel : this.propertiesKTableModel.values()) {
            propertyKTableModel.updateEnumeratedPropertyValueRenamed(propertyType,oldName,newName);
        }
    }

    public void updateAvailablePropertyTypes(List<PropertyType> types) {
        for (PropertyKTableModel propertyModel : this.propertiesKTableModel.values()) {
            propertyModel.updateAvailablePropertyTypes(types);
        }
    }
	
	public List<PropertySet> getPropertySets() {
		return propertySets;
	}

	public void addSet(PropertySet newSet) {
		// The list accepts duplicates while the map keeps the first table model, so adding a set
		// twice lists it twice but reuses its model.
		this.propertySets.add(newSet);
		if(!this.propertiesKTableModel.containsKey(newSet)) 
            this.propertiesKTableModel.put(newSet, new ConcretePropertyKTableModel(newSet,this.mainModel));
		
	}

	public void removeSet(PropertySet removedSet) {
		// List.remove drops only the first equal entry.
		this.propertySets.remove(removedSet);
		
		// these objects aren't removed automatically from the model 
		if(this.propertiesKTableModel.containsKey(removedSet)){
			this.propertiesKTableModel.remove(removedSet);
		}
		// The selection is cleared only when this very object is the selected set; the previous
		// selection and the property selections are left as they are.
		if(this.selectedPropertySet == removedSet)
			this.selectedPropertySet = null;
	}
}
