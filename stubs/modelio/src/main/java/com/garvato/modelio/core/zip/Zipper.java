// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.core.zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IProgressMonitor;

/** Writes files into a zip, one entry per file (by file name). */
public class Zipper {

    private final String zipPath;

    public Zipper(String zipPath) {
        this.zipPath = zipPath;
    }

    public void compress(String[] paths, IProgressMonitor monitor, String title) throws IOException {
        monitor.beginTask(title, paths.length);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (String path : paths) {
                File f = new File(path);
                out.putNextEntry(new ZipEntry(f.getName()));
                Files.copy(f.toPath(), out);
                out.closeEntry();
                monitor.worked(1);
            }
        } finally {
            monitor.done();
        }
    }
}
