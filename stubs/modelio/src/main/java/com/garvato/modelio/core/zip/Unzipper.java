// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.core.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.runtime.IProgressMonitor;

/** Extracts a zip into a folder. */
public class Unzipper {

    public void unzip(File zip, File folder, IProgressMonitor monitor) throws IOException {
        monitor.beginTask(zip.getName(), IProgressMonitor.UNKNOWN);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                File target = new File(folder, e.getName()).getCanonicalFile();
                if (!target.toPath().startsWith(folder.getCanonicalFile().toPath())) {
                    throw new IOException("zip entry outside the folder: " + e.getName());
                }
                if (e.isDirectory()) {
                    target.mkdirs();
                } else {
                    target.getParentFile().mkdirs();
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                monitor.worked(1);
            }
        } finally {
            monitor.done();
        }
    }
}
