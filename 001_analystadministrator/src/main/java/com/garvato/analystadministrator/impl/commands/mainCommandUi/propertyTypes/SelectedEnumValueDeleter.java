/*
 * Removes from the selected property type every enumerated value whose cell is selected in the
 * tab's values table, then clears the cell selection and rebuilds the pane. Values are first
 * collected into a set and only then removed, so that reading by row index happens before the list
 * changes.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertyTypes;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;

public class SelectedEnumValueDeleter implements SelectionListener {
    private Model mainModel;
    private PropertyTypesTab tab;
    public SelectedEnumValueDeleter(Model model, PropertyTypesTab tab) {
        this.mainModel = model;
        this.tab = tab;
    }

    @Override
    public void widgetDefaultSelected(SelectionEvent event) {
	}

	@Override
	public void widgetSelected(SelectionEvent arg0) {
        // Each point holds a column in x and a row in y.
        final Point[] selectedCells = tab.getEnumValuesTable().getCellSelection();
        final Set<String> valuesToDelete = new HashSet<String>(); 
        for (Point coord :  selectedCells) {
        	// The list index is the row minus one; a cell in row 3 reads value index 2. Two
        	// selected cells in the same row give the same value, which the set keeps only once.
        	String value=mainModel.getPropertyTypeModel().getSelectedPropertyType().getEnumeratedValues().get(coord.y-1);
        	valuesToDelete.add(value);
        }
        // Removing only after every index has been read stops earlier removals from shifting the
        // rows that later cells point to.
        for (String value : valuesToDelete){
            mainModel.getPropertyTypeModel().getSelectedPropertyType().getEnumeratedValues().remove(value);
        }
        tab.getEnumValuesTable().clearSelection();
        tab.getEnumValuesTable().redraw();
        // The refresh gives the KTable its model again for the now shorter value list.
        tab.updatePropertyTypeTabFromModel();
	}

}
