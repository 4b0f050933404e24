// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.diagram.tools;

/** A diagram tool as the palette shows it. */
public interface IDiagramCommand {

    String getLabel();

    String getTooltip();
}
