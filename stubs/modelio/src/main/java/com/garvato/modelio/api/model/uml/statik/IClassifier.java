// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.statik;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.utils.ObList;

public interface IClassifier extends IGeneralClass {
    <T extends IElement> ObList<T> getPart(Class<T> metaclass);
    ObList<IInterfaceRealization> getRealized();

    void addInternalStructure(IBindableInstance part);
    /** Its parts and ports (component catalog template 024). */
    ObList<IBindableInstance> getInternalStructure();

    void addPart(IAttribute part);
}
