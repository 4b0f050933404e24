// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.statik;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.utils.ObList;

public interface IAssociation extends IModelElement {

    /** The two ends, each owned by the classifier it starts from. */
    ObList<IAssociationEnd> getConnection();

    void addConnection(IAssociationEnd end);
}
