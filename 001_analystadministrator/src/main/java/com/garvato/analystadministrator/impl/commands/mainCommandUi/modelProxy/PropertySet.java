/*
 * PropertySet holds an editable copy of a property set: its name, its description and a list of
 * Property copies. Built from an IPropertySet, it wraps each owned property with the same
 * availableTypes list, so every Property's type is one of those shared PropertyType instances. The
 * two update methods keep the properties consistent after the types are edited, one after a
 * literal rename and one after types are removed.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy;

import com.garvato.modelio.api.model.analyst.IProperty;
import com.garvato.modelio.api.model.analyst.IPropertySet;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.INoteType;
import com.garvato.modelio.api.utils.ObList;

import java.util.ArrayList;
import java.util.List;

public class PropertySet {
	private String name = "";
	private String description = "";
	private IPropertySet originalSet = null;
	/**
	 * getProperties returns this same list and callers such as PropertyCreator add to it directly,
	 * so changes made through the getter change the set.
	 */
	private List<Property> properties = null;
	
	public PropertySet(IPropertySet propertySet, List<PropertyType> availableTypes) {
		originalSet = propertySet;
		name = propertySet.getName();
		ObList<INote> notesList = propertySet.getDescriptor();
		for (INote note : notesList) {
			INoteType noteType = note.getModel();
			if ( noteType!=null && noteType.getName().equals("description")) {
				description = note.getContent();
				break;
			}
		}
		properties = new ArrayList<Property>();
		for (IProperty property: propertySet.getOwned()) {
			properties.add(new Property(property, availableTypes));
		}
	}
	
	public IPropertySet getOriginalSet() {
		return originalSet;
	}

	public void setName(String cellContent) {
		name = cellContent;
	}

	public String getName() {
		return name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
	
	public void setProperties(List<Property> properties) {
		this.properties = properties;
	}

	public List<Property> getProperties() {
		return properties;
	}

	/**
	 * Types are compared by identity, so only properties whose type is this exact PropertyType
	 * instance are touched, and only a default equal to oldName changes. For example, if "Low" is
	 * renamed "Minor", a default of "Low" becomes "Minor" while a default of "High" stays.
	 */
	public void updateEnumeratedPropertyValueRenamed(PropertyType propertyType, String oldName, String newName) {
		for(Property property: properties) {
			if (property.getType() == propertyType) {
				if (property.getDefaultValue().equals(oldName))
					property.setDefaultValue(newName);
			}
		}
	}

	
	/**
	 * contains relies on equals, which PropertyType does not override, so a property survives only
	 * if its exact type instance is still in newTypes; a property with a null type is removed
	 * unless newTypes holds null.
	 */
	public void updateAvailablePropertyTypes(List<PropertyType> newTypes) {
		// The doomed properties are collected first and removed in a second loop, so the list is
		// not changed while it is being walked.
		List<Property> propertiesToDelete = new ArrayList<Property>();
		for (int i=0; i<properties.size(); i++) {
			Property property = properties.get(i);
			//Property type has been deleted
			if (!newTypes.contains(property.getType())) {
				propertiesToDelete.add(property);
			}
		}
		for (Property property: propertiesToDelete) {
			properties.remove(property);
		}
		
	}

	/**
	 * A new set has no original model element and starts with an empty property list.
	 */
	public PropertySet(String name) {
		this.name = name;
		description = "";
		originalSet = null;
		properties = new ArrayList<Property>();
	}
}
