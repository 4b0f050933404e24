/*
 * Creates an enumerated property type with a unique default name when its button fires, adds it to
 * the property type model and makes it the selected row of the tab's type table. It differs from
 * PropertyTypeCreator only in its base name and in passing true instead of false to the
 * PropertyType constructor.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertyTypes;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertyType;

import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class EnumeratedPropertyTypeCreator implements SelectionListener {

    private Model mainModel;
    private PropertyTypesTab tab;

    public EnumeratedPropertyTypeCreator(Model model, PropertyTypesTab tab) {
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
        String baseName = "EnumeratedPropertyType";
        String name = baseName;
        int increment = 0;
        boolean found;
        // Each match bumps the suffix and rescans the whole list from the start, so the final name
        // differs from every existing type name; with "EnumeratedPropertyType" and
        // "EnumeratedPropertyType1" taken, the result is "EnumeratedPropertyType2".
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
        PropertyType newType = new PropertyType(name, true);
        // Add type to model
        mainModel.getPropertyTypeModel().addType(newType);
        // Force view refresh
        tab.getTypeTableViewer().setInput(mainModel.getPropertyTypeModel().getTypes());
        // The viewer input was reset just before, so the new type is already a row of the table
        // when this selection is applied and revealed.
        StructuredSelection selection = new StructuredSelection(newType);
        tab.getTypeTableViewer().setSelection(selection, true);
    }

}
