/*
 * Feeds a JFace table viewer: when the viewer's input is a List, its elements become the table
 * rows, returned as a fresh array; any other input gives null. Nothing is cached, so dispose and
 * inputChanged have nothing to do.
 */
package com.garvato.templateeditor.newNodes.gui.parameter;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provides the elements of the List<TemplateParameter>
 */
@SuppressWarnings("rawtypes")
public class TemplateParameterContentProvider implements IStructuredContentProvider {
    @Override
    public void dispose() {
    }

    @Override
    public void inputChanged(Viewer v, Object oldInput, Object newInput) {
    }

    @Override
    public Object[] getElements(Object parent) {
        if (parent instanceof List) {
            return ((List) parent).toArray();
        }
        return null;
    }
}
