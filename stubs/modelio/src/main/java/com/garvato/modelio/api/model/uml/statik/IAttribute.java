// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.statik;

public interface IAttribute extends IFeature {
    IAssociationEnd getQualified();
    IGeneralClass getType();
    String getMultiplicityMin();
    String getMultiplicityMax();

    void setOwner(IClassifier owner);
}
