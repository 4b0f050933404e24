// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.statik;

import com.garvato.modelio.api.utils.ObList;

public interface IPort extends IBindableInstance {

    ObPortOrientationEnum getDirection();

    void setDirection(ObPortOrientationEnum direction);

    ObList<IProvidedInterface> getProvided();

    ObList<IRequiredInterface> getRequired();
}
