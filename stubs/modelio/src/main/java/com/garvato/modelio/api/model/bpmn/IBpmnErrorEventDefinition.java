// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.bpmn;

public interface IBpmnErrorEventDefinition extends IBpmnEventDefinition {
}
