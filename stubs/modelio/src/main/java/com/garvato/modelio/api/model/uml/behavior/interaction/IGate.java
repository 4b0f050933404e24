// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.behavior.interaction;

public interface IGate extends IMessageEnd {
    ICombinedFragment getOwnerFragment();
    IInteraction getOwnerInteraction();
    IInteractionUse getOwnerUse();
}
