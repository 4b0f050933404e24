// Stand-in for the KTable widget library: the table model interface.
package de.kupzog.ktable;

/** What a {@link KTable} reads its cells, their sizes, editors and renderers from. */
public interface KTableModel {
    Object getContentAt(int col, int row);

    void setContentAt(int col, int row, Object value);

    KTableCellEditor getCellEditor(int col, int row);

    KTableCellRenderer getCellRenderer(int col, int row);

    int getColumnCount();

    int getRowCount();

    int getColumnWidth(int col);

    void setColumnWidth(int col, int width);

    int getRowHeight(int row);

    int getRowHeightMinimum();

    /** Header rows and columns stay in place while the rest scrolls; their cells are never selected. */
    int getFixedHeaderRowCount();

    int getFixedHeaderColumnCount();

    /** Fixed rows and columns after the header ones, which also stay in place. */
    int getFixedSelectableRowCount();

    int getFixedSelectableColumnCount();

    boolean isColumnResizable(int col);

    boolean isRowResizable(int row);
}
