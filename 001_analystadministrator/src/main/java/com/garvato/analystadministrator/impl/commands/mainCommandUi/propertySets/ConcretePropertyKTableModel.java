/*
 * ConcretePropertyKTableModel presents a property set as a three-column KTable: name, type and
 * default value, with row 0 as the single fixed header row. Content, cell types and enumeration
 * items come from a PropertyDataModel wrapping the set and the main model. Editors and renderers
 * are chosen per column, and for column 2 by the CellType the data model reports for that row. The
 * renderers are shared instances whose background is reset on every request to stripe rows;
 * initialize() runs last, once they exist.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertySets;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.CellType;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.Property;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertySet;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertyType;
import com.garvato.modelio.api.ui.UIColor;

import de.kupzog.ktable.KTable;
import de.kupzog.ktable.KTableCellEditor;
import de.kupzog.ktable.KTableCellRenderer;
import de.kupzog.ktable.SWTX;
import de.kupzog.ktable.editors.KTableCellEditorCheckbox;
import de.kupzog.ktable.editors.KTableCellEditorCombo;
import de.kupzog.ktable.editors.KTableCellEditorMultilineWrapText;
import de.kupzog.ktable.editors.KTableCellEditorText;
import de.kupzog.ktable.renderers.CheckableCellRenderer;
import de.kupzog.ktable.renderers.FixedCellRenderer;
import de.kupzog.ktable.renderers.TextCellRenderer;

import java.util.List;

import org.eclipse.swt.graphics.Color;

public class ConcretePropertyKTableModel extends PropertyKTableModel {

	private PropertyDataModel dataModel;
	private TextCellRenderer standardTextRenderer;
	private FixedCellRenderer fixedCellRenderer;
	private CheckableCellRenderer checkableCellRenderer;
	private TextCellRenderer multiTextRenderer;
	/**
	 * Stays null until setKTable is called; until then doSetContentAt updates the data but does
	 * not redraw.
	 */
	private KTable ktable = null;
	
	public ConcretePropertyKTableModel(PropertySet propertySet, Model model) {
		dataModel = new PropertyDataModel(propertySet, model);	
		//Prepare to draw the headers
		fixedCellRenderer = new FixedCellRenderer(72);
		fixedCellRenderer.setAlignment(fixedCellRenderer.getAlignment()|SWTX.ALIGN_HORIZONTAL_CENTER);
		//Prepare to draw the checkboxes
		checkableCellRenderer = new CheckableCellRenderer(CheckableCellRenderer.INDICATION_CLICKED | CheckableCellRenderer.INDICATION_FOCUS);
		//Prepare to draw the text
		standardTextRenderer = new TextCellRenderer(TextCellRenderer.INDICATION_FOCUS);
		// Prepare to draw the multi text setting alignment variables
		multiTextRenderer = new TextCellRenderer(TextCellRenderer.INDICATION_FOCUS);
		// WRAP is added so multi-line default values wrap inside the cell.
		multiTextRenderer.setAlignment(multiTextRenderer.getAlignment()|SWTX.WRAP);
		
		initialize();
	}

	
	@Override
	public KTableCellEditor doGetCellEditor(int col, int row) {
		// Rows outside the data model's count and columns outside 0 to 2 get no editor.
		if (row < 0 || dataModel.getRowCount() <= row || col < 0 || 2 < col)
			return null;
		// The header row is never editable.
		if( row == 0){
			return null;
		} else {
			if (col == 0) {
				return new KTableCellEditorText();
			} else if (col == 1) {
				//Combo listing the available property types
				KTableCellEditorCombo comboEditor = new KTableCellEditorCombo();
	            // The type column edits through a combo filled with the type names the data model
	            // supplies.
	            comboEditor.setItems(dataModel.getPropertyTypes());
	            return comboEditor;	
			} else if (col == 2) {
				// The default-value editor depends on the row's cell type: text, integer, date and
				// real share a plain text editor, boolean gets a checkbox, multi-text a wrapping
				// editor, and enumerated a combo of that row's literals; any other type falls back
				// to text.
				CellType type = dataModel.getTypeAt(col, row);
				switch (type) {
				case TextCell:
				case IntegerCell:
				case DateCell:
				case RealCell:
					return new KTableCellEditorText();
				case BooleanCell:
					return new KTableCellEditorCheckbox();
				case MultiTextCell:
					return new KTableCellEditorMultilineWrapText();
				case EnumeratedCell:
					KTableCellEditorCombo comboEditor = new KTableCellEditorCombo();
					comboEditor.setItems(dataModel.getEnumerationAt(col, row));
					return comboEditor;
				default:
					return new KTableCellEditorText();
				}	
			}
		}
		return null;
	}


	/**
	 * Uses the same bounds check as the editor. A shared renderer is returned with its background
	 * reset on every call; for example, row 4 gets TABLE_EVENROW_BG and row 3 gets
	 * TABLE_ODDROW_BG.
	 */
	public KTableCellRenderer doGetCellRenderer(int col, int row) {

		if (row < 0 || dataModel.getRowCount() <= row || col < 0 || 2 < col)
			return null;
		if( row == 0){
			return fixedCellRenderer;
		} else {
			Color backgroundColor = null;
			if(row%2==0){
				backgroundColor = UIColor.TABLE_EVENROW_BG;
			}else{
				backgroundColor = UIColor.TABLE_ODDROW_BG;
			}
			if (col == 0) {
				standardTextRenderer.setBackground(backgroundColor);
				return standardTextRenderer;
			} else if (col == 1) {
				standardTextRenderer.setBackground(backgroundColor);
				return standardTextRenderer;
			} else if (col == 2) {
				CellType type = dataModel.getTypeAt(col, row);
				switch (type) {
				case TextCell:
				case IntegerCell:
				case DateCell:
				case RealCell:
				// Enumerated values are edited through a combo but drawn as plain text.
				case EnumeratedCell:
					standardTextRenderer.setBackground(backgroundColor);
					return standardTextRenderer;
				case BooleanCell:
					checkableCellRenderer.setBackground(backgroundColor);
					return checkableCellRenderer;
				case MultiTextCell:
					multiTextRenderer.setBackground(backgroundColor);
					return multiTextRenderer;
				default:
					standardTextRenderer.setBackground(backgroundColor);
					return standardTextRenderer;
				}
			}
		}

		return null;
	}



	@Override
	public int doGetColumnCount() {
		// Three columns, matching the 0 to 2 bound checked in every accessor.
		return 3;
	}
	
	public Object doGetContentAt(int col, int row) {		
		if (row < 0 || dataModel.getRowCount() <= row || col < 0 || 2 < col)
			return null;
		return dataModel.getContentAt(col, row);
	}

	public int doGetRowCount() {
		return dataModel.getRowCount();
	}
	
	@Override
	public void doSetContentAt(int col, int row, Object value) {
		if (row < 0 || dataModel.getRowCount() <= row || col < 0 || 2 < col)
			return;
		// The value is written through the data model, and then the attached table, if any, is
		// asked to redraw a single cell area.
		dataModel.setContentAt(col, row, value);
		if (ktable != null)
			ktable.redraw(col+1, row, 1, 1);
	}
	
	public int getInitialColumnWidth(int column) {
		return 100;
	}


	public int getInitialRowHeight(int row) {
		return 20;
	}


	public int getFixedHeaderColumnCount() {
		return 0;
	}


	public int getFixedHeaderRowCount() {
		// One header row, matching the row-0 special case in the editor and renderer methods.
		return 1;
	}


	public int getFixedSelectableColumnCount() {
		return 0;
	}


	public int getFixedSelectableRowCount() {
		return 0;
	}


	public int getRowHeightMinimum() {
		return 20;
	}


	public boolean isColumnResizable(int col) {
		return true;
	}


	public boolean isRowResizable(int row) {
		// Rows keep a fixed height, since the initial and minimum heights are both 20.
		return false;
	}

	/**
	 * How a row maps to a Property is decided by the data model.
	 */
	@Override
	public Property getPropertyForRow(int row) {
		return dataModel.getPropertyForRow(row);
	}

	
	@Override
	public void updateEnumeratedPropertyValueRenamed(PropertyType propertyType, String oldName, String newName) {
		dataModel.updateEnumeratedPropertyValueRenamed(propertyType, oldName, newName);
	}


	@Override
	public void updateAvailablePropertyTypes(List<PropertyType> types) {
		dataModel.updateAvailablePropertyTypes(types);
		
	}


	@Override
	public void setKTable(KTable ktable) {
		this.ktable = ktable;
	}	
}
