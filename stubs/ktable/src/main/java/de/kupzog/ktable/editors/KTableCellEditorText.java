// Stand-in for the KTable widget library: single-line text cell editor.
package de.kupzog.ktable.editors;

import de.kupzog.ktable.KTable;
import de.kupzog.ktable.KTableCellEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/** Edits the cell as a one-line text; the value written back is a String. */
public class KTableCellEditorText extends KTableCellEditor {
    @Override
    protected Control createControl(KTable parent) {
        return new Text(parent, SWT.SINGLE);
    }

    @Override
    protected void setContent(Object content) {
        Text text = (Text) control;
        text.setText(content == null ? "" : content.toString());
        text.selectAll();
    }

    @Override
    protected Object getContent() {
        return ((Text) control).getText();
    }
}
