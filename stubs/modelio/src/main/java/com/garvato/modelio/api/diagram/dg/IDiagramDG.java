// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.diagram.dg;

import com.garvato.modelio.api.diagram.IDiagramGraphic;
import com.garvato.modelio.api.diagram.IDiagramNode;

import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;

/** The diagram's background: the boxes drawn on it and the area they cover. */
public interface IDiagramDG extends IDiagramGraphic {

    Rectangle getBounds();

    List<IDiagramNode> getNodes();
}
