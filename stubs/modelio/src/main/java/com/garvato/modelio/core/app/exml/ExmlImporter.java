// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.core.app.exml;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.host.Host;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Adds the elements of exml files to the session; those whose owner is in neither are the orphans. */
public class ExmlImporter {

    private final List<File> files = new ArrayList<File>();

    private final List<IElement> orphans = new ArrayList<IElement>();

    public ExmlImporter(Object nativeSession) {
    }

    public void addFile(File file) {
        files.add(file);
    }

    public void importFiles() {
        try {
            orphans.addAll(Host.importFiles(files));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Collection<IElement> getImportedOrphans() {
        return orphans;
    }

    public void clean() {
        files.clear();
        orphans.clear();
    }
}
