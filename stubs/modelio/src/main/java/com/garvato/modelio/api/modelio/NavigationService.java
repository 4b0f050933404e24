// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.modelio;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

/** Selects an element in the host's explorer; the stand-in keeps it as the current element. */
public class NavigationService {

    private IModelElement current;

    public void fireNavigate(IModelElement element) {
        current = element;
    }

    public IModelElement getCurrent() {
        return current;
    }
}
