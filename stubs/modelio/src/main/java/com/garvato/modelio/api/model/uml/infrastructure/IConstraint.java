// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.infrastructure;

public interface IConstraint extends IModelElement {
    String getBody();
}
