// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.diagram;

import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;

/** A box of a diagram, holding the boxes drawn inside it. */
public interface IDiagramNode extends IDiagramGraphic {

    Rectangle getBounds();

    void setBounds(Rectangle bounds);

    List<IDiagramNode> getNodes();
}
