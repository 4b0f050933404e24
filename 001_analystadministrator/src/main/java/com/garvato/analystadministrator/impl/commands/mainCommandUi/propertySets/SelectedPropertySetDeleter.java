/*
 * Removes the property set selected in the tab's table from the property set model when its button
 * fires, then rebuilds the tab's view. Only the first element of a structured selection is used,
 * so with several rows selected just one set is removed. The viewer input is then reset to the
 * model's list and the tab is refreshed from the model, which keeps the table in step with the
 * model.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertySets;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertySet;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class SelectedPropertySetDeleter implements SelectionListener {
    
    private Model mainModel;
    private PropertySetsTab tab;
    
    public SelectedPropertySetDeleter(Model model, PropertySetsTab tab) {
        mainModel = model;
        this.tab = tab;
    }

    @Override
    public void widgetDefaultSelected(SelectionEvent arg0) {
    }

    @Override
    public void widgetSelected(SelectionEvent arg0) {
        ISelection selection = tab.getPropertySetsTableViewer().getSelection();
        if (selection instanceof IStructuredSelection) {
            IStructuredSelection structuredSelection = (IStructuredSelection)selection;
            Object selectedObject = structuredSelection.getFirstElement();
            // An empty selection gives a null first element, and anything that is not a
            // PropertySet is ignored, so model and view are left unchanged.
            if (selectedObject != null && selectedObject instanceof PropertySet) {
                PropertySet selectedSet = (PropertySet)selectedObject;
                mainModel.getPropertySetModel().removeSet(selectedSet);
                tab.setCurrentSelectedZone(1);
                tab.getPropertySetsTableViewer().setInput(mainModel.getPropertySetModel().getPropertySets());
                tab.updatePropertySetTabFromModel();
            }
        }
    }

}
