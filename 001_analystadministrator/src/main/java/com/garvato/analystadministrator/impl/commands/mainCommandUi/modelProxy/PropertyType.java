/*
 * PropertyType holds an editable copy of an analyst property type. Built from an IPropertyType, it
 * records the name, marks the type as enumerated when the object is an IEnumeratedPropertyType,
 * copies the literal names in order, and reads the description note. Because originalTypeName is
 * fixed at construction while name can change through setName, comparing the two shows whether the
 * type was renamed.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy;

import com.garvato.modelio.api.model.analyst.IEnumeratedPropertyType;
import com.garvato.modelio.api.model.analyst.IPropertyEnumerationLitteral;
import com.garvato.modelio.api.model.analyst.IPropertyType;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.INoteType;
import com.garvato.modelio.api.utils.ObList;

import java.util.ArrayList;
import java.util.List;

public class PropertyType {
	private String name = "";
	private boolean isEnumerated = false;
	/**
	 * Set only by the constructors and never changed afterwards, unlike name.
	 */
	private String originalTypeName = "";
	private IPropertyType originalType = null;
	private String description = "";
	/**
	 * Never null after construction; the getter returns this live list, so callers add, rename or
	 * remove literals in place.
	 */
	private List<String> enumeratedValues = null;
	
	public PropertyType(IPropertyType type) {
		originalType = type;
		originalTypeName = type.getName();
		name = type.getName();
		isEnumerated = type instanceof IEnumeratedPropertyType;
		enumeratedValues = new ArrayList<String>();
		if (isEnumerated) {
			 IEnumeratedPropertyType enumType = (IEnumeratedPropertyType)type;
			 for (IPropertyEnumerationLitteral litteral : enumType.getLitteral()) {
				 enumeratedValues.add(litteral.getName());
			 }
		}
		ObList<INote> notesList = type.getDescriptor();
		for (INote note : notesList) {
			INoteType noteType = note.getModel();
			if ( noteType!=null && noteType.getName().equals("description")) {
				description = note.getContent();
				break;
			}
		}
	}

	/**
	 * A new type has no original, has an empty value list until a caller fills it, and records its
	 * starting name as originalTypeName.
	 */
	public PropertyType(String name, boolean isEnumerated) {
		originalType = null;
		originalTypeName = name;
		this.name = name;
		this.isEnumerated = isEnumerated;
		enumeratedValues = new ArrayList<String>();
	}
	
	public String getName() {
		return name;
	}

	public String getOriginalTypeName() {
		return originalTypeName;
	}


	public void setName(String newName) {
		name = newName;
	}

	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public boolean isEnumerated() {
		return isEnumerated;
	}
	
	public IPropertyType getOriginalType() {
		return originalType;
	}

	public List<String> getEnumeratedValues() {
		return enumeratedValues;
	}
}
