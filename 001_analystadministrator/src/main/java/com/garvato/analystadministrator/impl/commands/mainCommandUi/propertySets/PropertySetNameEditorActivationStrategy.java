package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertySets;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertySet;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;

/**
 * Opens the name editor on F2, on a programmatic request, or on two left clicks on the same set
 * that are between 300 and 1000 time units apart.
 */
public class PropertySetNameEditorActivationStrategy extends ColumnViewerEditorActivationStrategy {

	/**
	 * Time of the last counted left click, or 0 when no click is pending.
	 */
	int time = 0;
	PropertySet selectedElement = null;
	
	public PropertySetNameEditorActivationStrategy(ColumnViewer viewer) {
		super(viewer);
	}

	@Override
	protected boolean isEditorActivationEvent(ColumnViewerEditorActivationEvent event) {
		// manual activation with F2
		if ( event.eventType == ColumnViewerEditorActivationEvent.KEY_PRESSED 
				&& event.keyCode == SWT.F2 
				)
			return true;
		
		// automatic activation
		if (event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC)
			return true;
		
		// slow second click on the sets table
		if (event.eventType == ColumnViewerEditorActivationEvent.MOUSE_CLICK_SELECTION){

			// get the clicked element
			PropertySet sourceElement = null;
			Object eventSource = event.getSource();
			if(eventSource instanceof ViewerCell){
				ViewerCell sourceCell = (ViewerCell)eventSource;
				Object sourceObject = sourceCell.getElement();
				if(sourceObject instanceof PropertySet)
				sourceElement = (PropertySet) sourceObject;
			}
			
			if (sourceElement == null) 
				return false;
			
			// check that it's a left mouse button
			boolean leftButtonClicked = false;
			if (event.sourceEvent instanceof MouseEvent) {
				MouseEvent mouseEvent = (MouseEvent) event.sourceEvent;
				if (mouseEvent.button == 1)
					leftButtonClicked = true;
			}
			
			// set the observation data
			if(time == 0 && leftButtonClicked){
				time = event.time;
				selectedElement = sourceElement;
				return false;
			// increment the time and check control
			} else if (leftButtonClicked){
				int delta = event.time - time;
				// if the time between the two different "mouse down" is between 300 and 1000 than it's okay for edition
				if (delta > 300 && delta < 1000 && selectedElement == sourceElement){
					// Reset so a third click starts a fresh pair.
					time = 0;
					selectedElement = sourceElement;
					// activate the edition mode
					return true;
				} else {
					time = event.time;
					selectedElement = sourceElement;
					return false;					
				}
			}
		}
		
		return false;
		
	}
	
}
