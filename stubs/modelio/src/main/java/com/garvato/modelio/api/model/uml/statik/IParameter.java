// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.statik;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

public interface IParameter extends IModelElement {
    IOperation getComposed();
    IOperation getReturned();
    IGeneralClass getType();
    /** "in", "out" or "inout". */
    String getParameterPassing();

    void setComposed(IOperation operation);

    void setStream(boolean stream);

    void setType(IDataType type);

    void setMultiplicityMin(String min);
}
