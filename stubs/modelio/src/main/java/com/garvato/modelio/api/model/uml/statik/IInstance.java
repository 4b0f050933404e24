// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.statik;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

public interface IInstance extends IModelElement {
    INameSpace getOwner();
    /** The classifier it is an instance of (a port: the interface it gives access to). */
    INameSpace getBase();

    void addPart(IBindableInstance part);

    void setOwner(INameSpace owner);

    /** The attribute or association end it stands for (analysis templates 007, 009). */
    IModelElement getRepresentedFeature();

    String getValue();
}
