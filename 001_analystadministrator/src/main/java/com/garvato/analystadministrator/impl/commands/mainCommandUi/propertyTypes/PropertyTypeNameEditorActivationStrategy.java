/*
 * Decides when the name editor of the property type table opens: on F2, on any programmatic
 * request, and on a slow second left click on the same row. The fields time and selectedElement
 * carry the first click from one call to the next. This makes click-then-click-again a gesture
 * distinct from a quick double-click. Other events never activate the editor, including clicks
 * with other buttons and clicks on cells without a PropertyType.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertyTypes;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertyType;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;

public class PropertyTypeNameEditorActivationStrategy extends ColumnViewerEditorActivationStrategy {
    
    /**
     * Zero means no pending first click; otherwise it holds the event time of the last counted
     * left click.
     */
    int time = 0;
    PropertyType selectedElement = null;

    public PropertyTypeNameEditorActivationStrategy(ColumnViewer viewer) {
        super(viewer);
    }
    
    protected boolean isEditorActivationEvent(ColumnViewerEditorActivationEvent event) {
        // Activate editor on F2 key
        if (event.eventType == ColumnViewerEditorActivationEvent.KEY_PRESSED) {
            if (event.keyCode == SWT.F2) {
                return true;
            }
        }
        // Activate editor on programmatic event
        if (event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC) {
            return true;
        }
        // Activate editor on mouse click
        if (event.eventType == ColumnViewerEditorActivationEvent.MOUSE_CLICK_SELECTION) {
            PropertyType sourceElement = null;
            Object eventSource = event.getSource();
            if (eventSource instanceof ViewerCell) {
                ViewerCell sourceCell = (ViewerCell)eventSource;
                Object sourceObject = sourceCell.getElement();
                if (sourceObject instanceof PropertyType) {
                    sourceElement = (PropertyType)sourceObject;
                }
            }
            // Clicks on cells without a PropertyType return here and leave the pending-click state
            // untouched.
            if (sourceElement == null) {
                return false;
            }
            boolean leftButtonClicked = false;
            if (event.sourceEvent instanceof MouseEvent) {
                MouseEvent mouseEvent = (MouseEvent)event.sourceEvent;
                if (mouseEvent.button == 1) {
                    leftButtonClicked = true;
                }
            }
            // Check if the double click is valid
            if ((time == 0) && leftButtonClicked) {
                time = event.time;
                selectedElement = sourceElement;
                return false;
            } else if (leftButtonClicked) {
                int delta = event.time - time;
                // Only a gap strictly between 300 and 1000, on the identical instance, activates
                // the editor. A click at 5000 then 5500 opens the editor and clears time. A click
                // at 5000 then 5200 does not, but restarts timing at 5200, so a third click at
                // 5600 opens it.
                if ((delta > 300) && (delta < 1000) && (selectedElement == sourceElement)) {
                    time = 0;
                    selectedElement = sourceElement;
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
