// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

public interface IDefaultNameService {

    /** Names the element after its metaclass plus the first free counter among its siblings. */
    void setDefaultName(IElement element);

    /** Names the element after the given base name plus the first free counter among its siblings. */
    void setDefaultNameUsingBaseName(IElement element, String baseName);

    /** Gives the element the name. */
    default void setDefaultName(IElement element, String name) {
        ((IModelElement) element).setName(name);
    }
}
