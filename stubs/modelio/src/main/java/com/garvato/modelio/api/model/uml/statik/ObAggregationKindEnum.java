// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.statik;

/** Aggregation kind of an association end. */
public enum ObAggregationKindEnum {
    KIND_IS_ASSOCIATION, KIND_IS_AGGREGATION, KIND_IS_COMPOSITION
}
