// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.statik;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.utils.ObList;

public interface INamespaceUse extends IModelElement {
    /** The name space that uses. */
    INameSpace getuser();

    /** The elements that cause the use. */
    ObList<IElement> getcause();
}
