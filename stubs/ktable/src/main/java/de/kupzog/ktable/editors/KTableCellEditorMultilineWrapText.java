// Stand-in for the KTable widget library: multi-line wrapping text cell editor.
package de.kupzog.ktable.editors;

import de.kupzog.ktable.KTable;
import de.kupzog.ktable.KTableCellEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Edits the cell as a wrapping multi-line text, taller than the cell. Enter starts a new line;
 * Ctrl+Enter or leaving the editor writes the String back.
 */
public class KTableCellEditorMultilineWrapText extends KTableCellEditor {
    @Override
    protected Control createControl(KTable parent) {
        Text text = new Text(parent, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
        text.addListener(SWT.KeyDown, e -> {
            if ((e.character == SWT.CR || e.character == SWT.LF) && (e.stateMask & SWT.MOD1) != 0) {
                e.doit = false;
                close(true);
            }
        });
        return text;
    }

    @Override
    protected Rectangle getBounds(Rectangle cellRect) {
        return new Rectangle(cellRect.x, cellRect.y, cellRect.width, Math.max(cellRect.height * 4, 60));
    }

    @Override
    protected boolean closesOnReturn() {
        return false;
    }

    @Override
    protected void setContent(Object content) {
        ((Text) control).setText(content == null ? "" : content.toString());
    }

    @Override
    protected Object getContent() {
        return ((Text) control).getText();
    }
}
