// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.analyst;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

/** The root of a project's analyst model: it owns the root containers and the property containers. */
public interface IAnalystProject extends IModelElement {
}
