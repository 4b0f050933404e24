// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.change;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.utils.ObList;

/** What one committed transaction changed. */
public interface IModelChangeEvent {

    ObList<IElement> getCreationEvents();

    ObList<IElement> getUpdateEvents();

    IElementDeletedEvent[] getDeleteEvents();
}
