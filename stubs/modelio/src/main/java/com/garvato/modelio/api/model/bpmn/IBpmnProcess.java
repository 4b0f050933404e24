// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.bpmn;

import com.garvato.modelio.api.utils.ObList;

public interface IBpmnProcess extends IBpmnRootElement {
    /** The participants (pools) that this process is the behavior of. */
    ObList<IBpmnParticipant> getParticipant();
}
