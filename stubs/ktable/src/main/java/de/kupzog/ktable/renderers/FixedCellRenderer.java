// Stand-in for the KTable widget library: header cell renderer.
package de.kupzog.ktable.renderers;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

/** Draws header cells as push buttons, pressed while clicked when INDICATION_CLICKED is set. */
public class FixedCellRenderer extends DefaultCellRenderer {
    public FixedCellRenderer(int style) {
        super(style);
    }

    @Override
    public void drawCell(GC gc, Rectangle rect, Object content, boolean focus, boolean clicked) {
        boolean pressed = clicked && (style & INDICATION_CLICKED) != 0;
        gc.setBackground(background != null ? background : system(SWT.COLOR_WIDGET_BACKGROUND));
        gc.fillRectangle(rect);
        int right = rect.x + rect.width - 1;
        int bottom = rect.y + rect.height - 1;
        gc.setForeground(system(pressed ? SWT.COLOR_WIDGET_NORMAL_SHADOW : SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW));
        gc.drawLine(rect.x, rect.y, right, rect.y);
        gc.drawLine(rect.x, rect.y, rect.x, bottom);
        gc.setForeground(system(pressed ? SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW : SWT.COLOR_WIDGET_NORMAL_SHADOW));
        gc.drawLine(right, rect.y, right, bottom);
        gc.drawLine(rect.x, bottom, right, bottom);
        gc.setForeground(system(SWT.COLOR_WIDGET_FOREGROUND));
        Rectangle inner = pressed ? new Rectangle(rect.x + 1, rect.y + 1, rect.width, rect.height) : rect;
        drawText(gc, inner, content == null ? "" : content.toString());
    }
}
