/*
 * Extends the KTable default model with the calls the property-set UI makes on a per-set table
 * model: mapping a row to its Property, passing on enumeration renames and type-list changes, and
 * receiving the KTable it serves.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertySets;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.Property;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertyType;

import de.kupzog.ktable.KTable;
import de.kupzog.ktable.KTableDefaultModel;

import java.util.List;

public abstract class PropertyKTableModel extends KTableDefaultModel {
    public abstract Property getPropertyForRow(int row);
    public abstract void updateEnumeratedPropertyValueRenamed(PropertyType propertyType, String oldName, String newName);
    public abstract void updateAvailablePropertyTypes(List<PropertyType> newTypes);
	public abstract void setKTable(KTable propertiesTable);
}
