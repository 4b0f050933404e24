// Stand-in for the KTable widget library: the cell renderer interface.
package de.kupzog.ktable;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

/** Paints one cell. */
public interface KTableCellRenderer {
    /**
     * @param focus the cell is selected
     * @param clicked the mouse is pressed on the (fixed) cell
     */
    void drawCell(GC gc, Rectangle rect, Object content, boolean focus, boolean clicked);
}
