// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.statik;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

public interface ITemplateParameter extends INameSpace {
    IModelElement getParameterized();
    IOperation getParameterizedOperation();
}
