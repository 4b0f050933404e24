// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.infrastructure;

/** A model element; every metaclass interface is served by the generic host.ElementHandler. */
public interface IElement {

    String getIdentifier();

    String getMetaclassName();

    IElementStatus getElementStatus();

    IElement getCompositionOwner();

    /** Its dependencies (navigated from any element by the catalog templates 024 and 041). */
    com.garvato.modelio.api.utils.ObList<IDependency> getDependsOnDependency();

    com.garvato.modelio.api.utils.ObList<IDependency> getImpactedDependency();

    /** Calls the visitor's visit method for this element's metaclass. */
    default Object accept(com.garvato.modelio.api.utils.DefaultMetamodelVisitor visitor) {
        return visitor.dispatch(this);
    }
}
