// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.modelio;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/** Metaclass icons: the host's own images are not here, so each metaclass gets a blank 16x16 image. */
public class ImageService {

    private final Map<Class<?>, Image> images = new HashMap<Class<?>, Image>();

    public Image getMetaclassImage(Class<?> metaclass) {
        Image image = images.get(metaclass);
        if (image == null || image.isDisposed()) {
            image = new Image(Display.getDefault(), 16, 16);
            images.put(metaclass, image);
        }
        return image;
    }

    /** The icon of the element: the image of its metaclass (stereotype icons are not here). */
    public Image getStereotypedImage(com.garvato.modelio.api.model.uml.infrastructure.IElement element,
            String stereotypeName, boolean small) {
        return getMetaclassImage(element.getClass().getInterfaces()[0]);
    }
}
