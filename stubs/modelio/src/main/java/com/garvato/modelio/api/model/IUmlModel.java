// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.utils.NoteTypeNotFoundException;

/** Element factory of the UML model: each createX() makes an element of metaclass IX (host.ModelHandler). */
public interface IUmlModel {

    IDefaultNameService getDefaultNameService();

    INote createNote(String noteType, IModelElement owner, String content) throws NoteTypeNotFoundException;

    void deleteElement(IElement element);
}
