// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.infrastructure;

import java.io.File;

public interface IExternDocument extends IModelElement {
    /** The document's file, relative to the project space (property "File", a path). */
    default File getFile() {
        return new File(String.valueOf(com.garvato.modelio.host.Metamodel.property(this, "File")));
    }

    IExternDocumentType getType();
}
