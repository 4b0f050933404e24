// Stand-in for the KTable widget library: base model that keeps the column widths.
package de.kupzog.ktable;

import java.util.HashMap;
import java.util.Map;

/** Base model: subclasses give the cells through the do... methods and the initial sizes. */
public abstract class KTableDefaultModel implements KTableModel {
    private final Map<Integer, Integer> columnWidths = new HashMap<>();

    /** Resets the column widths to the initial ones. */
    public void initialize() {
        columnWidths.clear();
        for (int col = 0; col < getColumnCount(); col++) {
            columnWidths.put(col, getInitialColumnWidth(col));
        }
    }

    public abstract KTableCellEditor doGetCellEditor(int col, int row);

    public abstract KTableCellRenderer doGetCellRenderer(int col, int row);

    public abstract int doGetColumnCount();

    public abstract Object doGetContentAt(int col, int row);

    public abstract int doGetRowCount();

    public abstract void doSetContentAt(int col, int row, Object value);

    public abstract int getInitialColumnWidth(int column);

    public abstract int getInitialRowHeight(int row);

    @Override
    public Object getContentAt(int col, int row) {
        return doGetContentAt(col, row);
    }

    @Override
    public void setContentAt(int col, int row, Object value) {
        doSetContentAt(col, row, value);
    }

    @Override
    public KTableCellEditor getCellEditor(int col, int row) {
        return doGetCellEditor(col, row);
    }

    @Override
    public KTableCellRenderer getCellRenderer(int col, int row) {
        return doGetCellRenderer(col, row);
    }

    @Override
    public int getColumnCount() {
        return doGetColumnCount();
    }

    @Override
    public int getRowCount() {
        return doGetRowCount();
    }

    @Override
    public int getColumnWidth(int col) {
        Integer width = columnWidths.get(col);
        return width != null ? width : getInitialColumnWidth(col);
    }

    @Override
    public void setColumnWidth(int col, int width) {
        columnWidths.put(col, width);
    }

    @Override
    public int getRowHeight(int row) {
        // Row heights are never stored in this stub: each row gets its initial height, raised to
        // the minimum. KTable's own model keeps row heights that can be changed.
        return Math.max(getInitialRowHeight(row), getRowHeightMinimum());
    }
}
