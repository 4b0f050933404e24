// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.diagrams;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

public interface IAbstractDiagram extends IModelElement {
    IModelElement getOrigin();
    IModelElement getOwner();
    void setOrigin(IModelElement origin);

    /** Moves the diagram under the diagram root (null: to the model's top). */
    void setOwner(IDiagramSet owner);
}
