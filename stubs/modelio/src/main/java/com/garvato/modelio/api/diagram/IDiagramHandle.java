// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.diagram;

import com.garvato.modelio.api.diagram.dg.IDiagramDG;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import org.eclipse.draw2d.geometry.Rectangle;

/** An open diagram. */
public interface IDiagramHandle {

    /** Shows the element at (x, y), or returns the graphic already showing it. */
    List<IDiagramGraphic> unmask(IElement element, int x, int y);

    IDiagramDG getDiagramNode();

    void save();

    void close();

    /** Writes an image of that format ("png") of the boxes and the names of their elements, with a margin. */
    default void saveInFile(String format, String path, int margin) {
        Rectangle b = getDiagramNode().getBounds();
        BufferedImage image = new BufferedImage(Math.max(1, b.right() + margin), Math.max(1, b.bottom() + margin),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        java.util.Deque<IDiagramNode> todo = new java.util.ArrayDeque<IDiagramNode>(getDiagramNode().getNodes());
        while (!todo.isEmpty()) {
            IDiagramNode n = todo.poll();
            Rectangle r = n.getBounds();
            g.drawRect(r.x, r.y, r.width, r.height);
            if (n.getElement() instanceof IModelElement m) {
                g.drawString(m.getName(), r.x + 4, r.y + 14);
            }
            todo.addAll(n.getNodes());
        }
        g.dispose();
        try {
            ImageIO.write(image, format, new File(path));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    default void saveInFile(String format, String path) {
        saveInFile(format, path, 0);
    }
}
