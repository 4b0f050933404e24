/*
 * Deletes the first type selected in the tab's type list from the model, but only when that type
 * is enumerated. It then reloads the viewer with the model's type list and refreshes the details
 * pane. With an empty selection or a plain type, it does nothing.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertyTypes;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertyType;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class SelectedPropertyTypeDeleter implements SelectionListener {
    private Model mainModel;
    private PropertyTypesTab tab;
    public SelectedPropertyTypeDeleter(Model model, PropertyTypesTab tab) {
        this.mainModel = model;
        this.tab = tab;
    }

    @Override
    public void widgetDefaultSelected(SelectionEvent event) {
	}

	@Override
	public void widgetSelected(SelectionEvent arg0) {

	    ISelection selection = tab.getTypeTableViewer().getSelection();
	    if (selection instanceof IStructuredSelection) {
	        IStructuredSelection structuredSelection = ((IStructuredSelection) selection);
	        // With several rows selected, only the first one is considered.
	        Object selectedObject = structuredSelection.getFirstElement();
	        if (selectedObject!=null && selectedObject instanceof PropertyType && ((PropertyType)selectedObject).isEnumerated()) {
	            PropertyType selectedType = (PropertyType) selectedObject;
	            mainModel.getPropertyTypeModel().removeType(selectedType);
	            // The viewer is given the model's list again so that the removed type disappears
	            // from the rows.
	            tab.getTypeTableViewer().setInput(mainModel.getPropertyTypeModel().getTypes());
	            // The pane is rebuilt from whatever the model now reports as the selected type
	            // after removeType.
	            tab.updatePropertyTypeTabFromModel();
	        }
	    }
	}
}
