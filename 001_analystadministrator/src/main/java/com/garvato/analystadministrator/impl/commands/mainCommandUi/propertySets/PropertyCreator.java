/*
 * PropertyCreator is a button selection listener that adds a new property to the property set
 * currently selected in the main model, and does nothing when no set is selected. It picks the
 * first free name among "Property", "Property1", "Property2" and so on, creates the Property from
 * the type model's list of types, and appends it to the set's live list. It then switches the
 * tab's selected zone, redraws the properties table and selects the last row.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertySets;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.Property;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertySet;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class PropertyCreator implements SelectionListener{
	private Model mainModel;
	private PropertySetsTab tab;
	

	public PropertyCreator(Model model, PropertySetsTab tab) {
		mainModel = model;
		this.tab = tab;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		PropertySet currentSet = mainModel.getPropertySetModel().getSelectedPropertySet();
		if (currentSet!=null) {
			String baseName = "Property"; //TODO need i18n ?
			String name = baseName;
			int increment = 0;
			//Find a non existing name
			boolean found;
			// The whole list is rescanned after each bump, because a new candidate may collide
			// with a property already passed. For example, with "Property" and "Property1"
			// present: the first pass moves to "Property1", the second to "Property2", and the
			// third finds no match.
			do  {
				found = false;
				for (Property otherProperty: currentSet.getProperties()) {
					if (otherProperty.getName().equals(name)) {
						found = true;
						increment++;
						name = baseName+increment;
						break;
					}
				}
			} while (found);
			
			// The type model's list must not be empty, because this constructor takes its element
			// 0 as the type.
			Property newProperty = new Property(name, mainModel.getPropertyTypeModel().getTypes());
			currentSet.getProperties().add(newProperty);
			tab.setCurrentSelectedZone(2);
			tab.getPropertiesTable().redraw();
			// Selects column 0 of the last row and scrolls to it; the new property was appended at
			// the end of the set's list.
			tab.getPropertiesTable().setSelection(0, tab.getPropertiesTable().getModel().getRowCount()-1, true);
			
		}
	}
	
}
