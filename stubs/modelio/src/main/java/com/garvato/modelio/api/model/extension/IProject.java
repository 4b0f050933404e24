// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.extension;

import com.garvato.modelio.api.model.analyst.IAnalystProject;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.diagrams.IDiagramSet;

/** The project element: it owns the project's roots. */
public interface IProject extends IModelElement {

    /** The analyst project owned by this project, or null. */
    IAnalystProject getRootRequirement();

    /** The project's diagram set (role DiagramRoot), or null. */
    IDiagramSet getDiagramRoot();
}
