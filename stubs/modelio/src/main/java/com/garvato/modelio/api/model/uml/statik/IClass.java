// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.statik;

public interface IClass extends IClassifier {

    void setOwner(INameSpace owner);
}
