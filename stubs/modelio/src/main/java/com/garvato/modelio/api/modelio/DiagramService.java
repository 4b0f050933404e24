// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.modelio;

import com.garvato.modelio.api.diagram.IDiagramHandle;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.host.Diagrams;

/** Opens diagrams. */
public class DiagramService {

    public IDiagramHandle getDiagramHandle(IAbstractDiagram diagram) {
        return Diagrams.open(diagram);
    }
}
