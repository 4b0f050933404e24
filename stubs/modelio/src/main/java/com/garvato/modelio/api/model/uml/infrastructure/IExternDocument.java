// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.infrastructure;

import java.io.File;

public interface IExternDocument extends IModelElement {
    File getFile();
    IExternDocumentType getType();
}
