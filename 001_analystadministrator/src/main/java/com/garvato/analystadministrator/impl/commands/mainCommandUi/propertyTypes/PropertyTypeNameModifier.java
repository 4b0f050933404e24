/*
 * Cell modifier for the property type table's name column: it gives the editor the current name
 * and writes the edited text back into the PropertyType. Editing is allowed only while exactly one
 * table row is selected, whatever element or column is asked about.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertyTypes;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertyType;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class PropertyTypeNameModifier implements ICellModifier {
    
    private TableViewer viewer;
    
    public boolean canModify(Object object, String property) {
        Table table = viewer.getTable();
        TableItem[] selection = table.getSelection();
        if (selection.length == 1) {
            return true;
        }
        return false;
    }

    public Object getValue(Object object, String property) {
        if (object instanceof PropertyType) {
            PropertyType element = (PropertyType)object;
            return element.getName();
        }
        // Elements other than PropertyType open the editor with empty text.
        return "";
    }

    public void modify(Object object, String property, Object value) {
        // JFace may pass modify the TableItem rather than the element, so the PropertyType is read
        // from the item's data.
        if (object instanceof TableItem) {
            TableItem item = (TableItem)object;
            Object data = item.getData();
            if (data instanceof PropertyType) {
                PropertyType type = (PropertyType)data;
                // Unchanged text skips both the rename and the viewer refresh; the editor's value
                // is turned into the name with toString.
                if (!type.getName().equals(value.toString())) {
                    type.setName(value.toString());
                    viewer.update(type, null);
                }
            }
        }
    }
    
    public PropertyTypeNameModifier(TableViewer viewer) {
        this.viewer = viewer;
    }

}
