/*
 * Keeps a table's last column stretched to fill whatever client-area width the other columns
 * leave. The listener holds no state, so the one shared instance can be registered on tables and
 * on their columns, and a resize of either recomputes the width.
 */
package com.garvato.templateeditor.newNodes.gui;

import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class TableColumnSizeControl implements ControlListener {
	
	private static TableColumnSizeControl INSTANCE = new TableColumnSizeControl();
	
	private TableColumnSizeControl() {
	}

	@Override
	public void controlMoved(ControlEvent arg0) {

	}

	@Override
	public void controlResized(ControlEvent event) {
		Table table;
		if (event.widget instanceof Table)
			table = (Table)event.widget;
		else if (event.widget instanceof TableColumn)
			table = ((TableColumn)event.widget).getParent();
		else
			return;
		if (table == null || table.getColumnCount() <= 0)
			return;
		Rectangle area = table.getClientArea();
		int newWidth = area.width;
		// Subtracts every column but the last; e.g. a client width of 500 with earlier columns of
		// 100 and 150 leaves 250 for the last.
		for (int i = 0; i < table.getColumnCount() - 1; i++) {
			newWidth -= table.getColumn(i).getWidth();;
		}
		// Sets the width only on change, so an unchanged width triggers no further resize.
		if (table.getColumn(table.getColumnCount() - 1).getWidth() != newWidth)
			table.getColumn(table.getColumnCount() - 1).setWidth(newWidth);
	}

	public static TableColumnSizeControl getInstance() {
		return INSTANCE;
	}
}
