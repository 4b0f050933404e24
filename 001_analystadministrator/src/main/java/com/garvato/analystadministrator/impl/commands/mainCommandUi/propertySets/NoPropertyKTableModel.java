/*
 * NoPropertyKTableModel is a KTable model with no data. It shows only a header row with the same
 * three localized labels as the property table (name, type, default value), and every cell is
 * drawn with one fixed renderer. No cell has an editor, writes are ignored, and the
 * PropertyKTableModel hooks for row lookup, type updates and the table reference do nothing, so it
 * can stand in wherever a PropertyKTableModel is expected.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertySets;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.Property;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertyType;

import de.kupzog.ktable.KTable;
import de.kupzog.ktable.KTableCellEditor;
import de.kupzog.ktable.KTableCellRenderer;
import de.kupzog.ktable.SWTX;
import de.kupzog.ktable.renderers.FixedCellRenderer;

import java.util.ArrayList;
import java.util.List;

public class NoPropertyKTableModel extends PropertyKTableModel {

	/**
	 * One renderer is shared by every cell, the header included.
	 */
	private FixedCellRenderer fixedCellRenderer;
	private List<String> headerLabels;
	
	public NoPropertyKTableModel() {
		//Prepare to draw the headers
		fixedCellRenderer = new FixedCellRenderer(0);
		fixedCellRenderer.setAlignment(fixedCellRenderer.getAlignment()|SWTX.ALIGN_HORIZONTAL_CENTER);

		// The label order must match columns 0, 1 and 2.
		headerLabels = new ArrayList<String>();

		headerLabels.add(Messages.getString("PropertyModel.Name"));//$NON-NLS-1$
		headerLabels.add(Messages.getString("PropertyModel.Type"));//$NON-NLS-1$
		headerLabels.add(Messages.getString("PropertyModel.DefaultValue"));//$NON-NLS-1$
	}
	
	/* (non-Javadoc)
	 * @see de.kupzog.ktable.KTableModel#doGetCellEditor(int, int)
	 */
	@Override
	public KTableCellEditor doGetCellEditor(int col, int row) {
		return null;
	}

	/* (non-Javadoc)
	 * @see de.kupzog.ktable.KTableModel#doGetCellRenderer(int, int)
	 */
	@Override
	public KTableCellRenderer doGetCellRenderer(int col, int row) {
		return fixedCellRenderer;
	}

	/* (non-Javadoc)
	 * @see de.kupzog.ktable.KTableModel#doGetColumnCount()
	 */
	@Override
	public int doGetColumnCount() {
		return 3;
	}

	/* (non-Javadoc)
	 * @see de.kupzog.ktable.KTableModel#doGetContentAt(int, int)
	 */
	@Override
	public Object doGetContentAt(int col, int row) {
		// Only row 0 has content; any other cell, or a column past the three labels, yields null.
		if (row==0 && col < headerLabels.size())
			return headerLabels.get(col);
		else
			return null;
	}

	/* (non-Javadoc)
	 * @see de.kupzog.ktable.KTableModel#doGetRowCount()
	 */
	@Override
	public int doGetRowCount() {
		// The header is the only row.
		return 1;
	}

	/* (non-Javadoc)
	 * @see de.kupzog.ktable.KTableModel#getFixedHeaderColumnCount()
	 */
	@Override
	public int getFixedHeaderColumnCount() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see de.kupzog.ktable.KTableModel#getFixedHeaderRowCount()
	 */
	@Override
	public int getFixedHeaderRowCount() {
		return 1;
	}

	/* (non-Javadoc)
	 * @see de.kupzog.ktable.KTableModel#getFixedSelectableColumnCount()
	 */
	@Override
	public int getFixedSelectableColumnCount() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see de.kupzog.ktable.KTableModel#getFixedSelectableRowCount()
	 */
	@Override
	public int getFixedSelectableRowCount() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see de.kupzog.ktable.KTableModel#getInitialColumnWidth(int)
	 */
	@Override
	public int getInitialColumnWidth(int column) {
		// Columns start at 60 wide, narrower than the 100 used by the data table.
		return 60;
	}

	/* (non-Javadoc)
	 * @see de.kupzog.ktable.KTableModel#getInitialRowHeight(int)
	 */
	@Override
	public int getInitialRowHeight(int row) {
		return 20;
	}

	/* (non-Javadoc)
	 * @see de.kupzog.ktable.KTableModel#getRowHeightMinimum()
	 */
	@Override
	public int getRowHeightMinimum() {
		return 20;
	}

	/* (non-Javadoc)
	 * @see de.kupzog.ktable.KTableModel#isColumnResizable(int)
	 */
	@Override
	public boolean isColumnResizable(int col) {
		return true;
	}

	/* (non-Javadoc)
	 * @see de.kupzog.ktable.KTableModel#isRowResizable(int)
	 */
	@Override
	public boolean isRowResizable(int row) {
		return false;
	}

	/* (non-Javadoc)
	 * @see de.kupzog.ktable.KTableModel#doSetContentAt(int, int, java.lang.Object)
	 */
	@Override
	public void doSetContentAt(int col, int row, Object value) {
	}

	/**
	 * There are no property rows, so every lookup yields null and callers must cope with that.
	 */
	@Override
	public Property getPropertyForRow(int row) {
		return null;
	}

	/**
	 * With no data there is nothing to rename or prune, so these hooks are empty.
	 */
	@Override
	public void updateEnumeratedPropertyValueRenamed(
			PropertyType propertyType, String oldName, String newName) {
	}

	@Override
	public void updateAvailablePropertyTypes(List<PropertyType> types) {
	}

	/**
	 * The table is not kept; nothing is ever edited, so nothing needs redrawing.
	 */
	@Override
	public void setKTable(KTable ktable) {
	}

}
