/*
 * Removes from the selected set every property whose row has a selected cell in the properties
 * KTable, then clears the cell and property selection and refreshes the tab in zone 2.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertySets;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.Property;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;

public class SelectedPropertyDeleter implements SelectionListener {
    private Model mainModel;
    private PropertySetsTab tab;

    public SelectedPropertyDeleter(Model model, PropertySetsTab tab) {
        this.mainModel = model;
        this.tab = tab;
    }

    @Override
    public void widgetDefaultSelected(SelectionEvent event) {
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        Point[] selectedCells = tab.getPropertiesTable().getCellSelection();
        // A set lists each row once, even when several of its cells are selected, and removing by
        // object after the loop keeps indices stable: rows 1 and 2 map to indices 0 and 1.
        Set<Property> propertiesToDelete = new HashSet<Property>();

        for (Point cell : selectedCells) {
            // Row 0 is the header row
            Property property = mainModel.getPropertySetModel().getSelectedPropertySet().getProperties().get(cell.y - 1);
            propertiesToDelete.add(property);
        }
        for (Property property : propertiesToDelete) {
            mainModel.getPropertySetModel().getSelectedPropertySet().getProperties().remove(property);
        }

        // With a null property, zone 2 blanks the description and disables delete-property.
        tab.setCurrentSelectedZone(2);
        tab.getPropertiesTable().clearSelection();
        mainModel.getPropertySetModel().setSelectedProperty(null);
        tab.getPropertiesTable().redraw();
        tab.updatePropertySetTabFromModel();
    }

}
