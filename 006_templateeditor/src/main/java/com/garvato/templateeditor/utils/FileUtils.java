package com.garvato.templateeditor.utils;

import com.garvato.modelio.api.modelio.Modelio;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers of the editor.
 */
public class FileUtils {

    public static void copyFile(String source, String destination) {
        // Relative paths resolve against the process working directory.
        copyFile(new File(source), new File(destination));
    }

    /**
     * Copies source over destination. A failure is reported on the host console; callers check
     * the destination file.
     */
    public static void copyFile(File source, File destination) {
        try {
            // An existing destination is replaced.
            Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // The failure is not rethrown. The destination may be missing or hold older content.
            e.printStackTrace(Modelio.err);
        }
    }
}
