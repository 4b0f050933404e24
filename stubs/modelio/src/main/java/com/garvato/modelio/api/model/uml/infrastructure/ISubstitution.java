// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.infrastructure;

import com.garvato.modelio.api.model.uml.statik.IClassifier;

public interface ISubstitution extends IDependency {
    IClassifier getSubstitutingClassifier();
}
