// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.statik;

public interface IConnector extends ILink {

    void setSource(IBindableInstance source);

    void setTarget(IBindableInstance target);
}
