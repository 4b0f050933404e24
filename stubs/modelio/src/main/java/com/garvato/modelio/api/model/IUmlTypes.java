// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model;

import com.garvato.modelio.api.model.uml.statik.IDataType;

/** The predefined UML types. */
public interface IUmlTypes {

    IDataType getSTRING();
}
