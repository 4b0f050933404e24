// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model;

import com.garvato.modelio.api.model.uml.infrastructure.INoteType;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.infrastructure.ITagType;
import com.garvato.modelio.api.utils.StereotypeNotFoundException;
import com.garvato.modelio.api.utils.TagTypeNotFoundException;

/** The loaded profiles: stereotypes, tag types and note types by name, for a metaclass. */
public interface IMetamodelExtensions {

    IStereotype getStereotype(Class<?> metaclass, String name) throws StereotypeNotFoundException;

    ITagType getTagType(Class<?> metaclass, String name) throws TagTypeNotFoundException;

    /** Null when no note type of that name applies to the metaclass. */
    INoteType getNoteType(Class<?> metaclass, String name);

    /** The stereotypes that apply to the metaclass (the lists below likewise). */
    default com.garvato.modelio.api.utils.ObList<IStereotype> getStereotypes(Class<?> metaclass) {
        return com.garvato.modelio.host.Metamodel.definitions(IStereotype.class, metaclass);
    }

    default com.garvato.modelio.api.utils.ObList<ITagType> getTagTypes(Class<?> metaclass) {
        return com.garvato.modelio.host.Metamodel.definitions(ITagType.class, metaclass);
    }

    default com.garvato.modelio.api.utils.ObList<INoteType> getNoteTypes(Class<?> metaclass) {
        return com.garvato.modelio.host.Metamodel.definitions(INoteType.class, metaclass);
    }

    default com.garvato.modelio.api.utils.ObList<com.garvato.modelio.api.model.uml.infrastructure.IExternDocumentType> getExternDocumentTypes(
            Class<?> metaclass) {
        return com.garvato.modelio.host.Metamodel.externDocumentTypes(metaclass);
    }
}
