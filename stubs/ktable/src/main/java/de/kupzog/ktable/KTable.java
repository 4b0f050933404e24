// Stand-in for the KTable widget library: the table widget.
package de.kupzog.ktable;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.ScrollBar;

/**
 * A grid painted from a {@link KTableModel} with the model's renderers. Fixed rows and columns stay
 * in place while the others scroll. Cells are selected with the mouse (Ctrl adds, Shift extends)
 * and the arrow keys; a double click or Enter opens the model's editor on the cell. Style bits:
 * SWT.BORDER, SWTX.AUTO_SCROLL (scroll bars only when needed), SWTX.FILL_WITH_LASTCOL.
 */
public class KTable extends Canvas {
    private final int tableStyle;
    private KTableModel model;
    private final List<Point> selection = new ArrayList<>();
    private final List<KTableCellSelectionListener> listeners = new ArrayList<>();
    private Point focus;
    private Point clicked;
    private int resizing = -1;
    private int originX;
    private int originY;
    private KTableCellEditor editor;

    public KTable(Composite parent, int style) {
        // Only SWT.BORDER and the scroll bits reach the canvas. The other bits, such as SWT.MULTI
        // or SWTX.ROW_SELECTION, are kept in tableStyle, which is read only for
        // SWTX.FILL_WITH_LASTCOL and SWTX.AUTO_SCROLL. So this stub never selects whole rows and
        // always allows Ctrl and Shift multi-selection, while the KTable library follows those
        // styles.
        super(parent, style & (SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL) | SWT.DOUBLE_BUFFERED);
        tableStyle = style;
        addListener(SWT.Paint, e -> paint(e.gc));
        addListener(SWT.Resize, e -> updateScrollBars());
        addListener(SWT.MouseDown, this::mouseDown);
        addListener(SWT.MouseMove, this::mouseMove);
        addListener(SWT.MouseUp, e -> {
            resizing = -1;
            if (clicked != null) {
                clicked = null;
                redraw();
            }
        });
        // Any double click on a cell that is not fixed opens the model's editor. Enter and F2 do
        // the same in keyDown. This stub ignores the editor's activation signals, which the
        // library checks to decide whether a double click, a single click or a key opens the
        // editor.
        addListener(SWT.MouseDoubleClick, e -> {
            Point cell = getCellAt(e.x, e.y);
            if (cell != null && !isFixed(cell.x, cell.y)) {
                openEditor(cell.x, cell.y);
            }
        });
        addListener(SWT.KeyDown, this::keyDown);
        addListener(SWT.Traverse, e -> {
            if (e.detail == SWT.TRAVERSE_RETURN || e.detail == SWT.TRAVERSE_ARROW_NEXT
                    || e.detail == SWT.TRAVERSE_ARROW_PREVIOUS) {
                e.doit = false;
            }
        });
        for (ScrollBar bar : new ScrollBar[] {getHorizontalBar(), getVerticalBar()}) {
            if (bar != null) {
                bar.addListener(SWT.Selection, e -> {
                    closeEditor();
                    originX = getHorizontalBar() == null ? 0 : getHorizontalBar().getSelection();
                    originY = getVerticalBar() == null ? 0 : getVerticalBar().getSelection();
                    redraw();
                });
            }
        }
    }

    public KTableModel getModel() {
        return model;
    }

    /** Shows the model; for another model the selection is cleared and the view scrolled back to the start. */
    public void setModel(KTableModel model) {
        closeEditor();
        if (model != this.model) {
            selection.clear();
            focus = null;
            originX = 0;
            originY = 0;
        }
        this.model = model;
        redraw();
    }

    public void addCellSelectionListener(KTableCellSelectionListener listener) {
        listeners.add(listener);
    }

    /** The selected cells, x being the column and y the row. */
    public Point[] getCellSelection() {
        return selection.toArray(new Point[0]);
    }

    /** Selects the one cell, scrolling it into view if asked, and tells the listeners as a click does. */
    public void setSelection(int col, int row, boolean scroll) {
        select(col, row, 0, scroll);
    }

    public void clearSelection() {
        selection.clear();
        focus = null;
        redraw();
    }

    @Override
    public void redraw() {
        updateScrollBars();
        super.redraw();
    }

    /** Redraws the block of cells starting at col, row. */
    public void redraw(int col, int row, int numOfCols, int numOfRows) {
        if (model == null) {
            return;
        }
        Rectangle area = null;
        for (int c = col; c < col + numOfCols && c < model.getColumnCount(); c++) {
            for (int r = row; r < row + numOfRows && r < model.getRowCount(); r++) {
                Rectangle rect = getCellRect(c, r);
                area = area == null ? rect : area.union(rect);
            }
        }
        if (area != null) {
            redraw(area.x, area.y, area.width, area.height, false);
        }
    }

    void editorOpened(KTableCellEditor opened) {
        editor = opened;
    }

    void editorClosed(KTableCellEditor closed, boolean focused) {
        if (editor == closed) {
            editor = null;
        }
        if (!isDisposed()) {
            redraw();
            if (focused) {
                setFocus();
            }
        }
    }

    private void closeEditor() {
        if (editor != null) {
            editor.close(true);
        }
    }

    private void openEditor(int col, int row) {
        closeEditor();
        KTableCellEditor cellEditor = model.getCellEditor(col, row);
        if (cellEditor != null) {
            scrollTo(col, row);
            cellEditor.open(this, col, row, getCellRect(col, row));
        }
    }

    private int fixedCols() {
        return Math.min(model.getColumnCount(), model.getFixedHeaderColumnCount() + model.getFixedSelectableColumnCount());
    }

    private int fixedRows() {
        return Math.min(model.getRowCount(), model.getFixedHeaderRowCount() + model.getFixedSelectableRowCount());
    }

    private boolean isFixed(int col, int row) {
        return col < fixedCols() || row < fixedRows();
    }

    private int columnWidth(int col) {
        int width = model.getColumnWidth(col);
        if ((tableStyle & SWTX.FILL_WITH_LASTCOL) != 0 && col == model.getColumnCount() - 1) {
            int others = 0;
            for (int c = 0; c < col; c++) {
                others += model.getColumnWidth(c);
            }
            width = Math.max(width, getClientArea().width - others);
        }
        return width;
    }

    private int fixedWidth() {
        int width = 0;
        for (int c = 0; c < fixedCols(); c++) {
            width += columnWidth(c);
        }
        return width;
    }

    private int fixedHeight() {
        int height = 0;
        for (int r = 0; r < fixedRows(); r++) {
            height += model.getRowHeight(r);
        }
        return height;
    }

    /** The cell's rectangle in the widget, scrolled unless the cell is fixed. */
    private Rectangle getCellRect(int col, int row) {
        int x = 0;
        for (int c = 0; c < col; c++) {
            x += columnWidth(c);
        }
        int y = 0;
        for (int r = 0; r < row; r++) {
            y += model.getRowHeight(r);
        }
        return new Rectangle(col < fixedCols() ? x : x - originX, row < fixedRows() ? y : y - originY,
                columnWidth(col), model.getRowHeight(row));
    }

    /** The part of the widget the cell may paint on: the fixed band or the scrolled body. */
    private Rectangle getRegion(int col, int row) {
        Rectangle area = getClientArea();
        int fw = fixedWidth();
        int fh = fixedHeight();
        return new Rectangle(col < fixedCols() ? 0 : fw, row < fixedRows() ? 0 : fh,
                col < fixedCols() ? fw : Math.max(0, area.width - fw), row < fixedRows() ? fh : Math.max(0, area.height - fh));
    }

    private Point getCellAt(int x, int y) {
        if (model == null) {
            return null;
        }
        for (int c = 0; c < model.getColumnCount(); c++) {
            for (int r = 0; r < model.getRowCount(); r++) {
                Rectangle rect = getCellRect(c, r).intersection(getRegion(c, r));
                if (rect.contains(x, y)) {
                    return new Point(c, r);
                }
            }
        }
        return null;
    }

    private void paint(GC gc) {
        Rectangle area = getClientArea();
        gc.setBackground(getBackground());
        gc.fillRectangle(area);
        if (model == null) {
            return;
        }
        for (int c = 0; c < model.getColumnCount(); c++) {
            for (int r = 0; r < model.getRowCount(); r++) {
                Rectangle rect = getCellRect(c, r);
                Rectangle clip = rect.intersection(getRegion(c, r)).intersection(area);
                KTableCellRenderer renderer = model.getCellRenderer(c, r);
                if (renderer == null || clip.isEmpty()) {
                    continue;
                }
                gc.setClipping(clip);
                Point cell = new Point(c, r);
                renderer.drawCell(gc, rect, model.getContentAt(c, r), selection.contains(cell), cell.equals(clicked));
            }
        }
        gc.setClipping((Rectangle) null);
    }

    private void updateScrollBars() {
        if (model == null) {
            return;
        }
        // Twice: showing one bar narrows the area and may call for the other.
        for (int i = 0; i < 2; i++) {
            int width = 0;
            for (int c = 0; c < model.getColumnCount(); c++) {
                width += model.getColumnWidth(c);
            }
            int height = 0;
            for (int r = 0; r < model.getRowCount(); r++) {
                height += model.getRowHeight(r);
            }
            Rectangle area = getClientArea();
            originX = updateScrollBar(getHorizontalBar(), width, area.width, fixedWidth(), originX);
            originY = updateScrollBar(getVerticalBar(), height, area.height, fixedHeight(), originY);
        }
    }

    private int updateScrollBar(ScrollBar bar, int total, int visible, int fixed, int origin) {
        if (bar == null) {
            return 0;
        }
        int max = Math.max(0, total - visible);
        origin = Math.min(origin, max);
        bar.setValues(origin, 0, total - fixed, Math.max(1, visible - fixed), 20, Math.max(1, visible - fixed));
        bar.setEnabled(max > 0);
        if ((tableStyle & SWTX.AUTO_SCROLL & ~(SWT.H_SCROLL | SWT.V_SCROLL)) != 0) {
            bar.setVisible(max > 0);
        }
        return origin;
    }

    /** Scrolls so that the cell shows, if it is not fixed. */
    private void scrollTo(int col, int row) {
        updateScrollBars();
        Rectangle rect = getCellRect(col, row);
        Rectangle body = getRegion(col, row);
        if (col >= fixedCols()) {
            originX += delta(rect.x, rect.width, body.x, body.width);
        }
        if (row >= fixedRows()) {
            originY += delta(rect.y, rect.height, body.y, body.height);
        }
        updateScrollBars();
    }

    /** How far to scroll so that [start, start+size) lies in [bodyStart, bodyStart+bodySize). */
    private static int delta(int start, int size, int bodyStart, int bodySize) {
        if (start < bodyStart) {
            return start - bodyStart;
        }
        return Math.min(start - bodyStart, Math.max(0, start + size - (bodyStart + bodySize)));
    }

    private void select(int col, int row, int stateMask, boolean scroll) {
        Point cell = new Point(col, row);
        if ((stateMask & SWT.MOD1) != 0) {
            if (!selection.remove(cell)) {
                selection.add(cell);
            }
        } else if ((stateMask & SWT.SHIFT) != 0 && focus != null) {
            selection.clear();
            for (int c = Math.min(col, focus.x); c <= Math.max(col, focus.x); c++) {
                for (int r = Math.min(row, focus.y); r <= Math.max(row, focus.y); r++) {
                    selection.add(new Point(c, r));
                }
            }
        } else {
            selection.clear();
            selection.add(cell);
        }
        if ((stateMask & SWT.SHIFT) == 0 || focus == null) {
            focus = cell;
        }
        if (scroll) {
            scrollTo(col, row);
        }
        redraw();
        for (KTableCellSelectionListener listener : new ArrayList<>(listeners)) {
            listener.cellSelected(col, row, stateMask);
        }
    }

    /**
     * Only columns can be resized by dragging, and only within 3 pixels of a column border inside
     * the fixed header band. The library also lets rows be resized where the model allows it.
     */
    private int columnBorderAt(int x, int y) {
        if (y >= fixedHeight()) {
            return -1;
        }
        for (int c = 0; c < model.getColumnCount(); c++) {
            Rectangle rect = getCellRect(c, 0);
            if (Math.abs(rect.x + rect.width - x) <= 3 && model.isColumnResizable(c)) {
                return c;
            }
        }
        return -1;
    }

    private void mouseDown(Event e) {
        setFocus();
        closeEditor();
        if (model == null || e.button != 1) {
            return;
        }
        resizing = columnBorderAt(e.x, e.y);
        Point cell = resizing < 0 ? getCellAt(e.x, e.y) : null;
        if (cell == null) {
            return;
        }
        if (isFixed(cell.x, cell.y)) {
            clicked = cell;
            redraw();
            for (KTableCellSelectionListener listener : new ArrayList<>(listeners)) {
                listener.fixedCellSelected(cell.x, cell.y, e.stateMask);
            }
        } else {
            select(cell.x, cell.y, e.stateMask, true);
        }
    }

    private void mouseMove(Event e) {
        if (model == null) {
            return;
        }
        if (resizing >= 0) {
            model.setColumnWidth(resizing, Math.max(10, e.x - getCellRect(resizing, 0).x));
            redraw();
        }
        setCursor(resizing >= 0 || columnBorderAt(e.x, e.y) >= 0 ? getDisplay().getSystemCursor(SWT.CURSOR_SIZEWE) : null);
    }

    private void keyDown(Event e) {
        if (model == null) {
            return;
        }
        if ((e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR || e.keyCode == SWT.F2) && focus != null) {
            openEditor(focus.x, focus.y);
            return;
        }
        int col = focus == null ? fixedCols() : focus.x;
        int row = focus == null ? fixedRows() - 1 : focus.y;
        switch (e.keyCode) {
        case SWT.ARROW_UP: row--; break;
        case SWT.ARROW_DOWN: row++; break;
        case SWT.ARROW_LEFT: col--; break;
        case SWT.ARROW_RIGHT: col++; break;
        case SWT.HOME: row = fixedRows(); break;
        case SWT.END: row = model.getRowCount() - 1; break;
        default: return;
        }
        if (col >= fixedCols() && col < model.getColumnCount() && row >= fixedRows() && row < model.getRowCount()) {
            select(col, row, 0, true);
        }
    }
}
