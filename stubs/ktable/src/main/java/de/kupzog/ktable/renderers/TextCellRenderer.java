// Stand-in for the KTable widget library: text cell renderer.
package de.kupzog.ktable.renderers;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

/** Draws the content's text on the background; INDICATION_FOCUS shows the selection. */
public class TextCellRenderer extends DefaultCellRenderer {
    public TextCellRenderer(int style) {
        super(style);
    }

    @Override
    public void drawCell(GC gc, Rectangle rect, Object content, boolean focus, boolean clicked) {
        fill(gc, rect, focus, system(SWT.COLOR_LIST_BACKGROUND));
        drawText(gc, rect, content == null ? "" : content.toString());
        drawGrid(gc, rect);
    }
}
