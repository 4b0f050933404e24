// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.behavior.communication;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

public interface ICommunicationMessage extends IModelElement {
    ICommunicationChannel getChannel();
    ICommunicationChannel getInvertedChannel();
}
