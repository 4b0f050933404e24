/*
 * Property holds an editable copy of one analyst property: its name, default value, description
 * and type. It is built either from an existing IProperty, keeping that object as
 * originalProperty, or from a bare name for a property created in the editor. Its type is always
 * one of the PropertyType instances passed in, so code elsewhere that compares types by identity
 * works only when those same instances are shared.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy;

import com.garvato.modelio.api.model.analyst.IProperty;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.INoteType;
import com.garvato.modelio.api.utils.ObList;

import java.util.List;

public class Property {
	private String name = "";
	private String defaultValue = "";
	private String description = "";
	/**
	 * Null marks a property created in the editor rather than read from the model; the name
	 * constructor leaves it null.
	 */
	private IProperty originalProperty = null;
	private PropertyType type = null;

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String cellContent) {
		defaultValue = cellContent;
	}

	public void setName(String cellContent) {
		name = cellContent;
	}

	public String getName() {
		return name;
	}

	public IProperty getOriginalProperty() {
		return originalProperty;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
	
	public void setType(PropertyType type) {
		this.type = type;
	}

	public PropertyType getType() {
		return type;
	}
	
	public Property(IProperty property, List<PropertyType> availableTypes) {
		name = property.getName();
		originalProperty = property;
		defaultValue = property.getDefaultValue();

		ObList<INote> notesList = property.getDescriptor();
		// The first note whose note type is named "description" supplies the text; notes without a
		// note type are skipped, and with no match the description stays "".
		for (INote note : notesList) {
			INoteType noteType = note.getModel();
			if ( noteType!=null && noteType.getName().equals("description")) {
				description = note.getContent();
				break;
			}
		}

		// The type is matched by name; a property with no type takes the first available type, as a
		// new property does. If no available type has that name, type stays null.
		for (PropertyType propertyType: availableTypes) {
			if (property.getType() == null || propertyType.getName().equals(property.getType().getName())) {
				type = propertyType;
				break;
			}
		}
	}

	/**
	 * types must not be empty, since element 0 becomes the type. The default value is then made to
	 * fit that type: "false" for a type named "Boolean", the first literal for an enumerated type
	 * (which must then have at least one value), and "" otherwise.
	 */
	public Property(String name, List<PropertyType> types) {
		this.name = name;
		originalProperty = null;	
		description = "";
		type = types.get(0);
		if (type.getName().equals("Boolean"))
			defaultValue = "false";
		else if (type.isEnumerated())
			defaultValue = type.getEnumeratedValues().get(0);
		else
			defaultValue = "";
	}
}
