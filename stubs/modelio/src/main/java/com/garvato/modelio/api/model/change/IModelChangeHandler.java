// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.change;

import com.garvato.modelio.api.model.IModelingSession;

public interface IModelChangeHandler {
    void handleModelChange(IModelingSession session, IModelChangeEvent event);
}
