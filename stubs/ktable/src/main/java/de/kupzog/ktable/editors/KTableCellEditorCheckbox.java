// Stand-in for the KTable widget library: check box cell editor.
package de.kupzog.ktable.editors;

import de.kupzog.ktable.KTable;
import de.kupzog.ktable.KTableCellEditor;
import de.kupzog.ktable.KTableModel;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;

/** Opening it flips the cell's Boolean and writes it back at once; it shows no control. */
public class KTableCellEditorCheckbox extends KTableCellEditor {
    @Override
    public void open(KTable table, int col, int row, Rectangle rect) {
        KTableModel model = table.getModel();
        Object content = model.getContentAt(col, row);
        model.setContentAt(col, row, Boolean.valueOf(!Boolean.parseBoolean(String.valueOf(content))));
        table.redraw();
    }

    @Override
    protected Control createControl(KTable parent) {
        return null;
    }

    @Override
    protected void setContent(Object content) {
    }

    @Override
    protected Object getContent() {
        return null;
    }
}
