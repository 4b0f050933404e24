/*
 * Table model that shows each enumerated value of one property type as an editable text row below
 * the header row inherited from PropertyTypeKTableModel. Table row r, for r above 0, maps to value
 * index r - 1. Any cell outside that range, including the header, falls back to the superclass. An
 * edit both tells the property set model about the rename and replaces the value in the type's
 * list.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertyTypes;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertyType;
import com.garvato.modelio.api.ui.UIColor;

import de.kupzog.ktable.KTableCellEditor;
import de.kupzog.ktable.KTableCellRenderer;
import de.kupzog.ktable.editors.KTableCellEditorText;
import de.kupzog.ktable.renderers.TextCellRenderer;

import org.eclipse.swt.graphics.Color;

public class EnumeratedPropertyTypeKTableModel extends PropertyTypeKTableModel {
    
    private Model mainModel;
    private PropertyType propertyType;
    
    /**
     * One renderer instance is shared by every value cell, so its background is set again on each
     * call rather than once.
     */
    private TextCellRenderer standardTextRenderer;

    /**
     * This constructor leaves propertyType null, and every override below reads it, so only the
     * two-argument constructor yields a model these methods can serve.
     */
    public EnumeratedPropertyTypeKTableModel(Model model) {
        standardTextRenderer = new TextCellRenderer(TextCellRenderer.INDICATION_FOCUS);
        mainModel = model;
    }
    
    public EnumeratedPropertyTypeKTableModel(PropertyType type, Model model) {
        standardTextRenderer = new TextCellRenderer(TextCellRenderer.INDICATION_FOCUS);
        propertyType = type;
        mainModel = model;
    }

    @Override
    public KTableCellEditor doGetCellEditor(int col, int row) {
        if ((col == 0) && (row > 0)) {
            if (row - 1 < propertyType.getEnumeratedValues().size()) {
                return new KTableCellEditorText();
            }
        }
        return super.doGetCellEditor(col, row);
    }

    @Override
    public KTableCellRenderer doGetCellRenderer(int col, int row) {
        if ((col == 0) && (row > 0)) {
            if (row - 1 < propertyType.getEnumeratedValues().size()) {
                // Determine the background color
                Color backgroundColor = null;
                // Row parity picks the stripe: row 2, showing value index 1, gets the even-row
                // color, and row 1 gets the odd-row color.
                if ((row % 2) == 0) {
                    backgroundColor = UIColor.TABLE_EVENROW_BG;
                } else {
                    backgroundColor = UIColor.TABLE_ODDROW_BG;
                }
                // Set the background
                standardTextRenderer.setBackground(backgroundColor);
                return standardTextRenderer;
            }
        }
        return super.doGetCellRenderer(col, row);
    }

    @Override
    public Object doGetContentAt(int col, int row) {
        if ((col == 0) && (row > 0)) {
            if (row - 1 < propertyType.getEnumeratedValues().size()) {
                return propertyType.getEnumeratedValues().get(row - 1);
            }
        }
        return super.doGetContentAt(col, row);
    }

    @Override
    public int doGetRowCount() {
        // The extra row is the header, so a type with three values gives four rows, and a type
        // with no values still shows its title.
        return propertyType.getEnumeratedValues().size() + 1;
    }

    @Override
    public void doSetContentAt(int col, int row, Object value) {
        if ((col == 0) && (row > 0)) {
            if (row - 1 < propertyType.getEnumeratedValues().size()) {
                // The property set model is told first because get(row - 1) still returns the old
                // text here; after the set below, the old name is gone from the list.
                mainModel.getPropertySetModel().updateEnumeratedPropertyValueRenamed(propertyType, propertyType.getEnumeratedValues().get(row - 1),
                        value.toString());
                propertyType.getEnumeratedValues().set(row - 1, value.toString());
            }
        }
        // This runs for every cell; the superclass version stores nothing.
        super.doSetContentAt(col, row, value);
    }

}
