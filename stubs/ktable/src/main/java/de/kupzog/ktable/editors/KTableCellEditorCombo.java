// Stand-in for the KTable widget library: drop-down list cell editor.
package de.kupzog.ktable.editors;

import de.kupzog.ktable.KTable;
import de.kupzog.ktable.KTableCellEditor;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;

/** Picks the cell's value among fixed items; the pick is written back at once as a String. */
public class KTableCellEditorCombo extends KTableCellEditor {
    private String[] items = new String[0];
    private Object original;

    public void setItems(String[] items) {
        this.items = items == null ? new String[0] : items;
    }

    @Override
    protected Control createControl(KTable parent) {
        Combo combo = new Combo(parent, SWT.READ_ONLY | SWT.DROP_DOWN);
        combo.setItems(items);
        combo.addListener(SWT.Selection, e -> close(true));
        return combo;
    }

    @Override
    protected Rectangle getBounds(Rectangle cellRect) {
        int height = control.computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
        return new Rectangle(cellRect.x, cellRect.y, cellRect.width, Math.max(cellRect.height, height));
    }

    @Override
    protected boolean keepsFocus() {
        return ((Combo) control).getListVisible();
    }

    @Override
    protected void setContent(Object content) {
        original = content;
        ((Combo) control).select(Arrays.asList(items).indexOf(content == null ? null : content.toString()));
    }

    @Override
    protected Object getContent() {
        int index = ((Combo) control).getSelectionIndex();
        return index < 0 ? original : items[index];
    }
}
