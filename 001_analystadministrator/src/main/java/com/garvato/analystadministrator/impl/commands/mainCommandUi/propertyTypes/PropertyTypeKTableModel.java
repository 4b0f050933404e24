/*
 * Baseline KTable model of one column and one row: the header cell shows a localized column title,
 * and nothing can be edited. Every cell gets the same centered fixed-cell renderer. Its content,
 * editor, renderer and row-count methods are the ones EnumeratedPropertyTypeKTableModel overrides
 * to add value rows beneath the header.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertyTypes;

import com.garvato.analystadministrator.i18n.Messages;

import de.kupzog.ktable.KTableCellEditor;
import de.kupzog.ktable.KTableCellRenderer;
import de.kupzog.ktable.KTableDefaultModel;
import de.kupzog.ktable.SWTX;
import de.kupzog.ktable.renderers.FixedCellRenderer;

/**
 * Mostly empty model used for not enumerated property types
 */
public class PropertyTypeKTableModel extends KTableDefaultModel {
    
    /**
     * Package-private; the constructor fills it from the message bundle, and it is the content of
     * cell (0,0).
     */
    String columnTitle;
    private FixedCellRenderer fixedCellRenderer;
    
    @Override
    public KTableCellEditor doGetCellEditor(int col, int row) {
        // A null editor means no cell of this model can be edited; subclasses fall back to this
        // for the header.
        return null;
    }

    @Override
    public KTableCellRenderer doGetCellRenderer(int col, int row) {
        return fixedCellRenderer;
    }

    @Override
    public int doGetColumnCount() {
        return 1;
    }

    @Override
    public Object doGetContentAt(int col, int row) {
        if ((col == 0) && (row == 0)) {
            return columnTitle;
        }
        // Any other cell is empty; subclasses with more rows reach this for cells they do not
        // handle.
        return null;
    }

    @Override
    public int doGetRowCount() {
        return 1;
    }

    /**
     * Writes are ignored; EnumeratedPropertyTypeKTableModel still calls this after storing its own
     * value.
     */
    @Override
    public void doSetContentAt(int col, int row, Object value) {
    }

    @Override
    public int getInitialColumnWidth(int column) {
        return 60;
    }

    @Override
    public int getInitialRowHeight(int row) {
        return 20;
    }
    
    /*
     * Properties
     * - No fixed header columns
     * - One fixed header row => The column name is fixed
     * - No fixed selectable columns or rows
     * - Min row height = 20
     * - Columns resizable
     * - Rows not resizable
     */

    @Override
    public int getFixedHeaderColumnCount() {
        return 0;
    }

    @Override
    public int getFixedHeaderRowCount() {
        return 1;
    }

    @Override
    public int getFixedSelectableColumnCount() {
        return 0;
    }

    @Override
    public int getFixedSelectableRowCount() {
        return 0;
    }

    @Override
    public int getRowHeightMinimum() {
        return 20;
    }

    @Override
    public boolean isColumnResizable(int col) {
        return true;
    }

    @Override
    public boolean isRowResizable(int row) {
        return false;
    }
    
    public PropertyTypeKTableModel() {
        fixedCellRenderer = new FixedCellRenderer(0);
        // Adjust the text alignment
        fixedCellRenderer.setAlignment(fixedCellRenderer.getAlignment() | SWTX.ALIGN_HORIZONTAL_CENTER);
        // Set the column name
        columnTitle = Messages.getString("PropertyTypeKTableModel.ColumnTitle");
    }

}
