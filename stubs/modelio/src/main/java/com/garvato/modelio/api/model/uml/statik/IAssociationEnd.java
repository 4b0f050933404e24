// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.statik;

import com.garvato.modelio.api.utils.ObList;

public interface IAssociationEnd extends IFeature {
    ObAggregationKindEnum getAggregation();
    String getMultiplicityMin();
    String getMultiplicityMax();
    IAssociation getRelated();
    /** The qualifier attributes, owned by the end. */
    ObList<IAttribute> getQualifier();
    ObList<IAssociationEnd> getOppositeEnds();
    boolean isNavigable();

    IClassifier getOwner();

    void setOwner(IClassifier owner);

    /** The classifier the end leads to. */
    void setTarget(IClassifier target);

    void setAggregation(ObAggregationKindEnum aggregation);

    void setMultiplicityMin(String min);

    void setMultiplicityMax(String max);
}
