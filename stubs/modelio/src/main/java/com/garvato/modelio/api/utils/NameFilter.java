// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.utils;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

/** Selects the model elements of a given name. */
public class NameFilter implements IObListFilter {

    private final String name;

    public NameFilter(String name) {
        this.name = name;
    }

    @Override
    public boolean select(IElement element) {
        return element instanceof IModelElement && name.equals(((IModelElement) element).getName());
    }
}
