/*
 * Lets a table column be edited in place as text. The viewer asks getValue for the cell's current
 * text and shows it in a shared text editor. setValue then writes the result back into the
 * TemplateParameter and repaints the row. The column index picks which of name, description or
 * default value is read and written.
 */
package com.garvato.templateeditor.newNodes.gui.parameter;

import com.garvato.documentpublisher.api.template.TemplateParameter;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;

/**
 * Edit Cell support
 */
public class TemplateParameterEditingSupport extends EditingSupport {
    private CellEditor editor;
    private int column;

    /**
     * @param viewer the table viewer holding the cells
     * @param column the edited column index
     */
    public TemplateParameterEditingSupport(ColumnViewer viewer, int column) {
        super(viewer);
        // The viewer must be a TableViewer; any other ColumnViewer fails this cast with a
        // ClassCastException.
        this.editor = new TextCellEditor(((TableViewer) viewer).getTable());
        this.column = column;
    }

    /**
     * if you can edit this cell
     */
    @Override
    protected boolean canEdit(Object element) {
        return true;
    }

    @Override
    protected CellEditor getCellEditor(Object element) {
        return editor;
    }

    @Override
    protected Object getValue(Object element) {
        TemplateParameter param = (TemplateParameter) element;
        // Indices 1 to 3 match the label provider's columns; any other index, such as the marker
        // column 0, gives null.
        switch (column) {
        case 1:
            return param.getName();
        case 2:
            return param.getDescription();
        case 3:
            return param.getDefaultValue();
        }
        return null;
    }

    @Override
    protected void setValue(Object element, Object value) {
        TemplateParameter param = (TemplateParameter) element;
        switch (column) {
        case 1:
            param.setName(String.valueOf(value));
            break;
        case 2:
            param.setDescription(String.valueOf(value));
            break;
        case 3:
            param.setDefaultValue(String.valueOf(value));
            break;
        }
        // Null properties make the viewer relabel the whole row, so the edited cell shows its new
        // text.
        getViewer().update(element, null);
    }
}
