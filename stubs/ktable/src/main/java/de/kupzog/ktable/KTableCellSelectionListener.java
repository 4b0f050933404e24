// Stand-in for the KTable widget library: the cell selection listener.
package de.kupzog.ktable;

/** Told when the user selects a cell with the mouse or the keys. */
public interface KTableCellSelectionListener {
    void cellSelected(int col, int row, int statemask);

    /** A fixed (header) cell was clicked; it does not change the selection. */
    void fixedCellSelected(int col, int row, int statemask);
}
