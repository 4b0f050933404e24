/*
 * Supplies the text for each cell of the parameter table. Column 0 shows a "-" marker, columns 1
 * to 3 show the parameter's name, description and default value, and no cell has an image. It
 * keeps no state and holds no listeners.
 */
package com.garvato.templateeditor.newNodes.gui.parameter;

import com.garvato.documentpublisher.api.template.TemplateParameter;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * label provider
 */
public class TemplateParameterLabelProvider implements ITableLabelProvider {

    /**
     * @return {@link Image}
     */
    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    /**
     * text to display
     */
    @Override
    public String getColumnText(Object element, int columnIndex) {
        // Starts empty so a column index outside 0 to 3 shows a blank cell.
        String result = "";
        TemplateParameter param = (TemplateParameter) element;
        switch (columnIndex) {
        case 0:
            result = "-";
            break;
        case 1:
            result = param.getName();
            break;
        case 2:
            result = param.getDescription();
            break;
        case 3:
            result = param.getDefaultValue();
            break;
        }
        return result;
    }

    @Override
    public void addListener(ILabelProviderListener listener) {
        // no listener
    }

    @Override
    public void dispose() {
        // nothing
    }

    @Override
    public boolean isLabelProperty(Object element, String property) {
        // Returning false means a property-based update never forces a relabel; the editing
        // support passes null properties, which always relabels the row.
        return false;
    }

    @Override
    public void removeListener(ILabelProviderListener listener) {
        // no listener
    }

}
