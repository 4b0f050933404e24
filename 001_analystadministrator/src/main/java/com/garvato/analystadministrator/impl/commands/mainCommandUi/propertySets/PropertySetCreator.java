/*
 * Handles the create button's selection. It picks a name no existing set uses, adds a new
 * PropertySet to the main model, and then refreshes the tab's sets table and selects the new set
 * there.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertySets;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertySet;

import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class PropertySetCreator implements SelectionListener {
	private Model mainModel;
    private PropertySetsTab tab;
	
	public PropertySetCreator(Model model, PropertySetsTab tab){
		this.mainModel = model;
        this.tab = tab;
	}
	
	@Override
	public void widgetDefaultSelected(SelectionEvent e) {	
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		// get an unique name
		List<PropertySet> existingSets = this.mainModel.getPropertySetModel().getPropertySets();
		// "PropertySet" is tried first, then "PropertySet1", "PropertySet2" and so on. Each hit
		// restarts the scan, so with PropertySet and PropertySet1 existing the result is
		// PropertySet2.
		String baseName = "PropertySet";
		String name = baseName;
		int increment = 0;
		boolean found;
		do {
			found = false;
			for(PropertySet oldSet : existingSets){
				if(oldSet.getName().equals(name)){
					found = true;
					increment++;
					name = baseName + increment;
					break;
				}
			}
		} while (found);
		
		PropertySet newSet = new PropertySet(name);
        // addSet also creates the new set's property table model.
        this.mainModel.getPropertySetModel().addSet(newSet);
        tab.setCurrentSelectedZone(1);
		//select the new set in table (and update zones - to connect listeners - do not remove this, and force selection refresh)
        tab.getPropertySetsTableViewer().setInput(this.mainModel.getPropertySetModel().getPropertySets());
		// Passing true to setSelection makes the viewer reveal the new row.
		StructuredSelection selection = new StructuredSelection(newSet);
		tab.getPropertySetsTableViewer().setSelection(selection, true);
	}
}
