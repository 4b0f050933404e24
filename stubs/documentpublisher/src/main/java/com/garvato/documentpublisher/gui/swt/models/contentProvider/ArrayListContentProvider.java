// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.gui.swt.models.contentProvider;

import java.util.Collection;

import org.eclipse.jface.viewers.ITreeContentProvider;

/** Content of a flat list, table, combo or tree viewer whose input is a collection or an array. */
public class ArrayListContentProvider implements ITreeContentProvider {

    @Override
    public Object[] getElements(Object input) {
        if (input instanceof Collection<?>) {
            return ((Collection<?>) input).toArray();
        }
        if (input instanceof Object[]) {
            return (Object[]) input;
        }
        return new Object[0];
    }

    @Override
    public Object[] getChildren(Object element) {
        return new Object[0];
    }

    @Override
    public Object getParent(Object element) {
        return null;
    }

    @Override
    public boolean hasChildren(Object element) {
        return false;
    }
}
