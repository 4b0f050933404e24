// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.utils;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Table;

/** Resize listener of a table: shares the client width equally between its columns. */
public class TableColumnSizeControl extends ControlAdapter {

    private static final TableColumnSizeControl INSTANCE = new TableColumnSizeControl();

    public static TableColumnSizeControl getInstance() {
        return INSTANCE;
    }

    @Override
    public void controlResized(ControlEvent event) {
        if (!(event.widget instanceof Table)) {
            return;
        }
        Table table = (Table) event.widget;
        int count = table.getColumnCount();
        if (count > 0) {
            int width = table.getClientArea().width / count;
            for (int i = 0; i < count; i++) {
                table.getColumn(i).setWidth(width);
            }
        }
    }
}
