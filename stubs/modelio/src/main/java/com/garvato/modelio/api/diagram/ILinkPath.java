// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.diagram;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;

/** The points a link passes through, from its source to its destination. */
public interface ILinkPath {

    List<Point> getPoints();
}
