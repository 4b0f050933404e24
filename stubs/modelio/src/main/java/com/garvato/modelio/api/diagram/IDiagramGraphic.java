// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.diagram;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;

/** A graphic of an opened diagram: the element it shows. */
public interface IDiagramGraphic {

    IElement getElement();
}
