// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.diagram;

/** A line of a diagram, drawn for a dependency, an association, an activity edge or a link. */
public interface IDiagramLink extends IDiagramGraphic {

    enum LinkRouterKind {
        DIRECT, BENDPOINT, ORTHOGONAL
    }

    void setRouterKind(LinkRouterKind kind);

    void setPath(ILinkPath path) throws InvalidPointsPathException, InvalidSourcePointException,
            InvalidDestinationPointException;
}
