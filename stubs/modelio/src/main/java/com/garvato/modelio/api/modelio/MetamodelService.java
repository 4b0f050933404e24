// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.modelio;

import com.garvato.modelio.api.meta.IMetamodelService;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.host.Host;
import com.garvato.modelio.host.Metamodel;

import java.util.List;

/** The metamodel service: metaclass interfaces named by their simple name without the "I". */
class MetamodelService implements IMetamodelService {

    @Override
    public String getMetaclassName(Class<? extends IElement> metaclass) {
        return Host.metaclassName(metaclass);
    }

    @Override
    public Class<? extends IElement> getMetaclass(String name) {
        Class<?> c = name == null ? null : Host.metaclass(name);
        return c == null ? null : c.asSubclass(IElement.class);
    }

    @Override
    public List<Class<? extends IElement>> getInheritingMetaclasses(Class<? extends IElement> metaclass) {
        return Metamodel.inheriting(metaclass);
    }
}
