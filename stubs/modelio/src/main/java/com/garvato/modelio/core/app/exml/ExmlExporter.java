// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.core.app.exml;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.host.Host;

import java.io.File;
import java.io.IOException;

/** Writes one element and its composition subtree to an exml file (the host's XML format). */
public class ExmlExporter {

    public void export(IElement element, File file, int flags) throws IOException {
        Host.exportElement(element, file);
    }
}
