/*
 * Backs a three-column table over one PropertySet's properties. Row 0 holds localized header
 * labels for name, type and default value, and each later row n shows the property at list index
 * n-1. Reads and writes go through getContentAt and setContentAt, and getTypeAt picks an editor
 * kind from the property's type. Type names are resolved against the main model's property type
 * list, and rename and type-list updates are passed straight on to the PropertySet.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertySets;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.CellType;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.Property;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertySet;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertyType;

import java.util.ArrayList;
import java.util.List;

public class PropertyDataModel{
	private Model mainModel = null;
	private PropertySet propertySet = null;
	private List<String> headerLabels = null;
	
	public PropertyDataModel(PropertySet propertySet, Model model) {
		this.propertySet = propertySet;
		this.mainModel = model;
		this.headerLabels = new ArrayList<String>();
        this.headerLabels.add(Messages.getString("PropertyModel.Name"));
        this.headerLabels.add(Messages.getString("PropertyModel.Type"));
        this.headerLabels.add(Messages.getString("PropertyModel.DefaultValue"));
	}

    /**
     * Builds the choices for the type column from the main model's type list, keeping that list's
     * order.
     */
    public String[] getPropertyTypes() {
        List<PropertyType> propertyTypes = this.mainModel.getPropertyTypeModel().getTypes();
        String[] types = new String[propertyTypes.size()];
        for(int i = 0 ; i < propertyTypes.size() ; i++) {
            types[i] = propertyTypes.get(i).getName();
        }
        return types;
    }
	   
	public Object getContentAt(int col, int line) {
        if (line < 0 || this.propertySet.getProperties().size() < line || col < 0 || 2 < col) {
            return null;
        }
        if (line == 0) {
            return this.headerLabels.get(col);
        }
        line--;
        if (col == 0) {
            return this.propertySet.getProperties().get(line).getName();
        }
        if (col == 1) {
            return this.propertySet.getProperties().get(line).getType().getName();
        }
        if (col == 2) {
            // Defaults are stored as strings; for Boolean types the string becomes a Boolean, so
            // "true" in any letter case yields TRUE and any other text yields FALSE.
            if (this.propertySet.getProperties().get(line).getType().getName().equals("Boolean")) {
                return new Boolean(this.propertySet.getProperties().get(line).getDefaultValue());
            }
            return this.propertySet.getProperties().get(line).getDefaultValue();
        }
        return null;
    }

	public int getRowCount() {
		// One extra row for the header line.
		return this.propertySet.getProperties().size()+1;	
	}

    public void setContentAt(int col, int line, Object value) {
        if (line <= 0 || this.propertySet.getProperties().size() < line || col < 0 || 2 < col) {
            return;
        }
        line--;
        if (col == 0) {
            this.propertySet.getProperties().get(line).setName(value.toString());
        }
        if (col == 1) {
            String typeName = value.toString();
            PropertyType foundType = null;
            List<PropertyType> types = this.mainModel.getPropertyTypeModel().getTypes();
            for (PropertyType type : types) {
                // The first type whose name matches exactly wins; an unknown name leaves the
                // property's type unchanged.
                if (!type.getName().equals(typeName)) continue;
                foundType = type;
                break;
            }
            if (foundType != null) {
                this.propertySet.getProperties().get(line).setType(foundType);
            }
        }
        if (col == 2) {
            this.propertySet.getProperties().get(line).setDefaultValue(value.toString());
        }
        return;
    }

    public Property getPropertyForRow(int row) {
        // Rows count from 1 because of the header, so callers must pass a row from 1 to the
        // property count.
        return this.propertySet.getProperties().get(row - 1);
    }

    public CellType getTypeAt(int col, int line) {
        if (line < 0 || this.propertySet.getProperties().size() < line || col < 0 || 2 < col) {
            return null;
        }
        if (line == 0) {
            return CellType.TextCell;
        }
        line--;
        PropertyType propertyType = this.propertySet.getProperties().get(line).getType();
        // Enumerated types are tested before the name, so an enumerated type gets an enumerated
        // cell whatever its name; names not listed below fall back to a text cell.
        if (propertyType.isEnumerated()) {
            return CellType.EnumeratedCell;
        }
        String propertyTypeName = propertyType.getName();
        if (propertyTypeName.equals("Text")) {
            return CellType.TextCell;
        }
        if (propertyTypeName.equals("Boolean")) {
            return CellType.BooleanCell;
        }
        if (propertyTypeName.equals("Integer")) {
            return CellType.IntegerCell;
        }
        if (propertyTypeName.equals("MultiText")) {
            return CellType.MultiTextCell;
        }
        if (propertyTypeName.equals("Date")) {
            return CellType.DateCell;
        }
        if (propertyTypeName.equals("Real")) {
            return CellType.RealCell;
        }
        return CellType.TextCell;
    }

    public String[] getEnumerationAt(int col, int line) {
        // Only the line is used, shifted past the header; col is ignored and line must be at least
        // 1.
        int row = line - 1;
        PropertyType propertyType = this.propertySet.getProperties().get(row).getType();
        if (propertyType.isEnumerated()) {
            // Copies the type's enumerated values into an array in their stored order; a
            // non-enumerated type yields null.
            String[] result = new String[propertyType.getEnumeratedValues().size()];
            for (int i = 0; i < propertyType.getEnumeratedValues().size(); i++) {
                result[i] = propertyType.getEnumeratedValues().get(i);
            }
            return result;
        }
        return null;
    }

    public void updateEnumeratedPropertyValueRenamed(PropertyType propertyType, String oldName, String newName) {
        this.propertySet.updateEnumeratedPropertyValueRenamed(propertyType,oldName,newName);
    }

    public void updateAvailablePropertyTypes(List<PropertyType> newTypes) {
        this.propertySet.updateAvailablePropertyTypes(newTypes);
    }
}
