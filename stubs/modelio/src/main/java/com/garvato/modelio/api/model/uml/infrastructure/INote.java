// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.infrastructure;

public interface INote extends IModelElement {

    INoteType getModel();

    String getContent();

    void setContent(String content);

    IModelElement getSubject();
}
