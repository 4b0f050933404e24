// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.diagram.tools;

import com.garvato.modelio.api.diagram.IDiagramGraphic;
import com.garvato.modelio.api.diagram.IDiagramHandle;
import com.garvato.modelio.api.diagram.IDiagramLink;
import com.garvato.modelio.api.diagram.ILinkPath;

import org.eclipse.jface.resource.ImageDescriptor;

/** A tool that draws a link between two diagram graphics: the host asks acceptFirstElement, then acceptSecondElement, then runs actionPerformed. */
public abstract class DefaultLinkCommand implements IDiagramCommand {

    private final String label;

    /** The palette icon. */
    final ImageDescriptor bitmap;

    private final String tooltip;

    public DefaultLinkCommand(String label, ImageDescriptor bitmap, String tooltip) {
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

    public abstract boolean acceptFirstElement(IDiagramHandle representation, IDiagramGraphic target);

    public abstract boolean acceptSecondElement(IDiagramHandle representation, IDiagramGraphic origin,
            IDiagramGraphic target);

    public abstract void actionPerformed(IDiagramHandle representation, IDiagramGraphic origin,
            IDiagramGraphic target, IDiagramLink.LinkRouterKind kind, ILinkPath path);
}
