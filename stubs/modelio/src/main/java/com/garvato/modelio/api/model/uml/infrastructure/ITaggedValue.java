// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.infrastructure;

import com.garvato.modelio.api.utils.ObList;

public interface ITaggedValue extends IModelElement {

    ITagType getDefinition();

    ObList<ITagParameter> getActual();

    IModelElement getAnnoted();

    void setDefinition(ITagType definition);

    void setAnnoted(IModelElement annoted);

    void addActual(ITagParameter parameter);
}
