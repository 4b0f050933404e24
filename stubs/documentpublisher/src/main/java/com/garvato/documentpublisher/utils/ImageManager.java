// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.utils;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Icon files of the metaclasses, for section titles; a blank 16x16 PNG per metaclass. */
public class ImageManager {

    private static final ImageManager INSTANCE = new ImageManager();

    private File folder;

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    /** The path of the element's metaclass icon, or null when it cannot be written. */
    public String getIconPath(IElement element) {
        try {
            if (folder == null) {
                folder = Files.createTempDirectory("documentpublisher-icons").toFile();
                folder.deleteOnExit();
            }
            File icon = new File(folder, element.getMetaclassName() + ".png");
            if (!icon.exists()) {
                ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", icon);
                icon.deleteOnExit();
            }
            return icon.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
