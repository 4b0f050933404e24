/*
 * Creates a property type with a unique default name when its button fires, adds it to the
 * property type model and selects it in the tab's type table. It builds the type exactly as
 * EnumeratedPropertyTypeCreator does, except for the base name and the false flag given to the
 * PropertyType constructor.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertyTypes;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertyType;

import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class PropertyTypeCreator implements SelectionListener {

    private Model mainModel;
    private PropertyTypesTab tab;
    
    public PropertyTypeCreator(Model model, PropertyTypesTab tab) {
        mainModel = model;
        this.tab = tab;
    }

    @Override
    public void widgetDefaultSelected(SelectionEvent e) {
        // Do nothing
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        // Generate a name
        List<PropertyType> existingTypes = mainModel.getPropertyTypeModel().getTypes();
        String baseName = "PropertyType";
        String name = baseName;
        int increment = 0;
        boolean found;
        // Each collision bumps the suffix and rescans from the first type. If no type is named
        // "PropertyType", one pass keeps that name; if only that name is taken, the second pass
        // accepts "PropertyType1".
        do {
            found = false;
            for (PropertyType oldType: existingTypes) {
                if (oldType.getName().equals(name)) {
                    found = true;
                    // Change name
                    increment++;
                    name = baseName + increment;
                    // Exit loop
                    break;
                }
            }
        } while(found);
        PropertyType newType = new PropertyType(name, false);
        // Add type to model
        mainModel.getPropertyTypeModel().addType(newType);
        // Force view refresh
        tab.getTypeTableViewer().setInput(mainModel.getPropertyTypeModel().getTypes());
        // Selection follows the setInput call above, so the new type is already a table row when
        // it is selected and revealed.
        StructuredSelection selection = new StructuredSelection(newType);
        tab.getTypeTableViewer().setSelection(selection, true);
    }

}
