// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.infrastructure;

/** A profile definition, read from a profile file (see host.Host). */
public interface ITagType extends IModelElement {
    String getLabel();
    IMetaclassReference getOwnerReference();
    IStereotype getOwnerStereotype();
}
