/*
 * Appends a new literal to the enumerated values of the type currently selected in the property
 * type model. The literal gets a name not yet used in that type, and the literal table is then
 * redrawn with the new row selected. Nothing happens when no type is selected.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertyTypes;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertyType;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class EnumValueCreator implements SelectionListener {
    
    private Model mainModel;
    private PropertyTypesTab tab;
    
    public EnumValueCreator(Model model, PropertyTypesTab tab) {
        mainModel = model;
        this.tab = tab;
    }

    @Override
    public void widgetDefaultSelected(SelectionEvent e) {
        // Not used
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        // Get the currently selected property type
        PropertyType currentType = mainModel.getPropertyTypeModel().getSelectedPropertyType();
        if (currentType != null) {
            // Generate a new name for the enumeration litteral
            String baseName = "PropertyEnumerationLitteral";
            String name = baseName;
            int increment = 0;
            boolean found;
            // The scan restarts after every collision, so suffixes are tried in order: with
            // "PropertyEnumerationLitteral" and "PropertyEnumerationLitteral1" present, the first
            // pass yields suffix 1, the second yields suffix 2, and the third finds no match and
            // ends the loop.
            do {
                found = false;
                for (String otherValue: currentType.getEnumeratedValues()) {
                    if (otherValue.equals(name)) {
                        found = true;
                        increment++;
                        name = baseName + increment;
                        break;
                    }
                }
            } while (found);
            // Add the litteral to the type
            currentType.getEnumeratedValues().add(name);
            tab.getEnumValuesTable().redraw();
            // The literal was appended last, and row 0 holds the header, so row rowCount - 1 shows
            // it; column 0 of that row is selected and the table scrolls to it.
            tab.getEnumValuesTable().setSelection(0, tab.getEnumValuesTable().getModel().getRowCount() - 1, true);
        }
    }

}
