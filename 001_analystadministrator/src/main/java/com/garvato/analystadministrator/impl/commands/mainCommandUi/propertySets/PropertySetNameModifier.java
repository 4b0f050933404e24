/*
 * Cell modifier that lets the sets table edit a set's name. Editing is allowed only while exactly
 * one row is selected. The editor is seeded with the set's name, and a changed value is written
 * back to the set and its row refreshed.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertySets;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertySet;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.TableItem;

public class PropertySetNameModifier implements ICellModifier {

	private TableViewer viewer;
	
	@Override
	public boolean canModify(Object object, String property) {
		TableItem[] objects = viewer.getTable().getSelection();
		if(objects.length==1){
				return true;
		}				
		return false;
	}

	/**
	 * getValue gives the name of the PropertySet. The table column doesn't matter.
	 */
	@Override
	public Object getValue(Object object, String property) {
		if (object instanceof PropertySet) {
			PropertySet element = (PropertySet) object;			
			return element.getName();				
		
		}
		// Non-set elements give an empty string so the editor still receives text.
		return "";
	}

	@Override
	public void modify(Object object, String property, Object value) {
		// JFace may pass the TableItem here rather than the element, so the set is read from the
		// item's data.
		if (object instanceof TableItem) {
			TableItem item = (TableItem) object;
			Object data = item.getData();
			if (data instanceof PropertySet) {
				PropertySet propertySet = (PropertySet) data;
				// An unchanged name skips both the write and the row refresh.
				if(!propertySet.getName().equals(value.toString())) {
					propertySet.setName(value.toString());
					// A null property list makes the viewer refresh every label of the row.
					viewer.update(propertySet, null);
				}
			}
		}		
	}

	public PropertySetNameModifier(TableViewer viewer) {
		this.viewer = viewer;
	}
}
