// Stand-in for the KTable widget library: base of the cell editors.
package de.kupzog.ktable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;

/**
 * Edits one cell in a control laid over it. The value is written back with the model's
 * setContentAt when the edit is confirmed (Enter, or the control loses the focus); Escape drops it.
 */
public abstract class KTableCellEditor {
    protected KTable table;
    protected KTableModel model;
    protected int col;
    protected int row;
    protected Control control;

    /** Opens the editor on the cell at rect of the table's current model. */
    public void open(KTable table, int col, int row, Rectangle rect) {
        this.table = table;
        this.model = table.getModel();
        this.col = col;
        this.row = row;
        control = createControl(table);
        control.setBounds(getBounds(rect));
        setContent(model.getContentAt(col, row));
        control.addListener(SWT.Traverse, e -> {
            if (e.detail == SWT.TRAVERSE_ESCAPE || e.detail == SWT.TRAVERSE_RETURN && closesOnReturn()) {
                e.doit = false;
                close(e.detail == SWT.TRAVERSE_RETURN);
            }
        });
        control.addListener(SWT.FocusOut, e -> control.getDisplay().asyncExec(() -> {
            if (control != null && !control.isDisposed() && !control.isFocusControl() && !keepsFocus()) {
                close(true);
            }
        }));
        table.editorOpened(this);
        control.setFocus();
    }

    /** Closes the editor, writing its value into the model when save is true. */
    public void close(boolean save) {
        if (control == null) {
            return;
        }
        Object value = save ? getContent() : null;
        Control c = control;
        control = null;
        boolean focused = c.isFocusControl();
        c.dispose();
        if (save) {
            model.setContentAt(col, row, value);
        }
        table.editorClosed(this, focused);
    }

    protected Rectangle getBounds(Rectangle cellRect) {
        return cellRect;
    }

    protected boolean closesOnReturn() {
        return true;
    }

    /** True while the control shows a popup, so losing the focus does not close it. */
    protected boolean keepsFocus() {
        return false;
    }

    protected abstract Control createControl(KTable parent);

    protected abstract void setContent(Object content);

    protected abstract Object getContent();
}
