// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.meta;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;

import java.util.List;

/** Metaclasses by name and by inheritance. */
public interface IMetamodelService {

    String getMetaclassName(Class<? extends IElement> metaclass);

    /** Null when no metaclass has that name. */
    Class<? extends IElement> getMetaclass(String name);

    /** The metaclass and every metaclass inheriting from it. */
    List<Class<? extends IElement>> getInheritingMetaclasses(Class<? extends IElement> metaclass);
}
