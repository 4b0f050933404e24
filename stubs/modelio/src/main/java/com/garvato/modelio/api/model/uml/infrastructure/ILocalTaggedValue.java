// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.infrastructure;

import com.garvato.modelio.api.utils.ObList;

public interface ILocalTaggedValue extends IModelElement {

    ITagType getLocalDefinition();

    void setLocalDefinition(ITagType definition);

    ObList<ITagParameter> getLocalActual();

    void addLocalActual(ITagParameter parameter);
}
