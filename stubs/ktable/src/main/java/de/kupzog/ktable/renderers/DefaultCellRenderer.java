// Stand-in for the KTable widget library: common part of the cell renderers.
package de.kupzog.ktable.renderers;

import de.kupzog.ktable.KTableCellRenderer;
import de.kupzog.ktable.SWTX;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

/** Style flags, alignment and background shared by the renderers, and aligned text drawing. */
public abstract class DefaultCellRenderer implements KTableCellRenderer {
    public static final int INDICATION_FOCUS = 16;
    public static final int INDICATION_CLICKED = 64;

    protected final int style;
    protected int alignment = SWTX.ALIGN_HORIZONTAL_LEFT | SWTX.ALIGN_VERTICAL_CENTER;
    protected Color background;

    protected DefaultCellRenderer(int style) {
        this.style = style;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /** The cell background; null for the default one. */
    public void setBackground(Color background) {
        this.background = background;
    }

    protected static Color system(int id) {
        return Display.getCurrent().getSystemColor(id);
    }

    /** Top-left corner of a width x height box placed in rect by the alignment, 3 pixels in; at the top if too high. */
    protected Point align(Rectangle rect, int width, int height) {
        int h = alignment & 0xF;
        int v = height > rect.height - 4 ? SWTX.ALIGN_VERTICAL_TOP : alignment & 0xF0;
        int x = h == SWTX.ALIGN_HORIZONTAL_CENTER ? rect.x + (rect.width - width) / 2
                : h == SWTX.ALIGN_HORIZONTAL_RIGHT ? rect.x + rect.width - width - 3 : rect.x + 3;
        int y = v == SWTX.ALIGN_VERTICAL_CENTER ? rect.y + (rect.height - height) / 2
                : v == SWTX.ALIGN_VERTICAL_BOTTOM ? rect.y + rect.height - height - 2 : rect.y + 2;
        return new Point(x, y);
    }

    /** Draws text by the alignment, one line, or wrapped at words when the alignment has WRAP. */
    protected void drawText(GC gc, Rectangle rect, String text) {
        List<String> lines = new ArrayList<>();
        if ((alignment & SWTX.WRAP) == 0) {
            lines.add(text.replace('\n', ' '));
        } else {
            for (String paragraph : text.split("\n", -1)) {
                String line = "";
                for (String word : paragraph.split(" ", -1)) {
                    String longer = line.isEmpty() ? word : line + " " + word;
                    if (!line.isEmpty() && gc.textExtent(longer).x > rect.width - 6) {
                        lines.add(line);
                        line = word;
                    } else {
                        line = longer;
                    }
                }
                lines.add(line);
            }
        }
        int lineHeight = gc.getFontMetrics().getHeight();
        int y = align(rect, 0, lineHeight * lines.size()).y;
        for (String line : lines) {
            gc.drawText(line, align(rect, gc.textExtent(line).x, lineHeight).x, y, true);
            y += lineHeight;
        }
    }

    /** Grid lines on the right and bottom edges of the cell. */
    protected void drawGrid(GC gc, Rectangle rect) {
        gc.setForeground(system(SWT.COLOR_WIDGET_NORMAL_SHADOW));
        gc.drawLine(rect.x + rect.width - 1, rect.y, rect.x + rect.width - 1, rect.y + rect.height - 1);
        gc.drawLine(rect.x, rect.y + rect.height - 1, rect.x + rect.width - 1, rect.y + rect.height - 1);
    }

    /** Fills the cell with the selection colour when focused and asked for, else the background. */
    protected void fill(GC gc, Rectangle rect, boolean focus, Color defaultBackground) {
        boolean selected = focus && (style & INDICATION_FOCUS) != 0;
        gc.setBackground(selected ? system(SWT.COLOR_LIST_SELECTION)
                : background != null ? background : defaultBackground);
        gc.fillRectangle(rect);
        gc.setForeground(system(selected ? SWT.COLOR_LIST_SELECTION_TEXT : SWT.COLOR_LIST_FOREGROUND));
    }
}
