// Stand-in for the KTable widget library: check box cell renderer.
package de.kupzog.ktable.renderers;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

/** Draws a check box, ticked when the content is Boolean true (or the text "true"). */
public class CheckableCellRenderer extends DefaultCellRenderer {
    private static final int SIZE = 12;

    public CheckableCellRenderer(int style) {
        super(style);
    }

    @Override
    public void drawCell(GC gc, Rectangle rect, Object content, boolean focus, boolean clicked) {
        fill(gc, rect, focus, system(SWT.COLOR_LIST_BACKGROUND));
        Point p = align(rect, SIZE, SIZE);
        gc.setBackground(system(clicked && (style & INDICATION_CLICKED) != 0
                ? SWT.COLOR_WIDGET_LIGHT_SHADOW : SWT.COLOR_LIST_BACKGROUND));
        gc.fillRectangle(p.x, p.y, SIZE, SIZE);
        gc.setForeground(system(SWT.COLOR_WIDGET_DARK_SHADOW));
        gc.drawRectangle(p.x, p.y, SIZE, SIZE);
        if (Boolean.parseBoolean(String.valueOf(content))) {
            gc.setLineWidth(2);
            gc.drawPolyline(new int[] {p.x + 3, p.y + 6, p.x + 5, p.y + 9, p.x + 10, p.y + 3});
            gc.setLineWidth(1);
        }
        drawGrid(gc, rect);
    }
}
