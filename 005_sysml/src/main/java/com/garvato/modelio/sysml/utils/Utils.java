package com.garvato.modelio.sysml.utils;

import com.garvato.modelio.api.diagram.IDiagramNode;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.INameSpace;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Diagram and model helpers shared by the commands and the factory.
 */
public class Utils {

    /**
     * Grows the node so that it is at least as wide and as high as the rectangle; its position
     * stays.
     */
    public static void setMinSize(IDiagramNode node, Rectangle rect) {
        Rectangle bounds = node.getBounds();
        // The node only ever grows, and the position is kept. For example, bounds of 100x50 with a
        // rect of 80x70 become 100x70.
        if (bounds.width < rect.width || bounds.height < rect.height) {
            node.setBounds(new Rectangle(bounds.x, bounds.y, Math.max(bounds.width, rect.width), Math.max(
                    bounds.height, rect.height)));
        }
    }

    /**
     * The nearest composition owner of the element that is a name space, or null when there is
     * none.
     */
    public static INameSpace getNameSpaceOwner(IModelElement element) {
        // The search starts at the owner, so an element that is itself a name space is never
        // returned. Null comes back when the owner chain ends before reaching one.
        IElement owner = element.getCompositionOwner();
        while (owner != null && !(owner instanceof INameSpace)) {
            owner = owner.getCompositionOwner();
        }
        return (INameSpace) owner;
    }
}
