// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.diagram.tools;

import com.garvato.modelio.api.diagram.IDiagramGraphic;
import com.garvato.modelio.api.diagram.IDiagramHandle;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.resource.ImageDescriptor;

/** A tool that draws a box on a diagram graphic: the host asks acceptElement, then runs actionPerformed with the drawn rectangle. */
public abstract class DefaultBoxCommand implements IDiagramCommand {

    private final String label;

    /** The palette icon. */
    final ImageDescriptor bitmap;

    private final String tooltip;

    public DefaultBoxCommand(String label, ImageDescriptor bitmap, String tooltip) {
        this.label = label;
        this.bitmap = bitmap;
        this.tooltip = tooltip;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getTooltip() {
        return tooltip;
    }

    public abstract boolean acceptElement(IDiagramHandle representation, IDiagramGraphic target);

    public abstract void actionPerformed(IDiagramHandle representation, IDiagramGraphic target, Rectangle rect);
}
