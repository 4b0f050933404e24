// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.utils;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;

import java.util.ArrayList;
import java.util.Collection;

/** The host's element list: an ArrayList with selections by metaclass and by filter. */
public class ObList<T> extends ArrayList<T> {

    private static final long serialVersionUID = 1L;

    public ObList() {
    }

    public ObList(int initialCapacity) {
        super(initialCapacity);
    }

    public ObList(Collection<? extends T> c) {
        super(c);
    }

    /** The members that are instances of the given class. */
    @SuppressWarnings("unchecked")
    public <S> ObList<S> select(Class<S> metaclass) {
        ObList<S> result = new ObList<S>();
        for (T t : this) {
            if (metaclass.isInstance(t)) {
                result.add((S) t);
            }
        }
        return result;
    }

    /** The members that the filter selects. */
    public ObList<T> select(IObListFilter filter) {
        ObList<T> result = new ObList<T>();
        for (T t : this) {
            if (t instanceof IElement && filter.select((IElement) t)) {
                result.add(t);
            }
        }
        return result;
    }
}
