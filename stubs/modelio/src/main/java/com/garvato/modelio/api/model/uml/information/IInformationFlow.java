// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.information;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.ILink;

public interface IInformationFlow extends IModelElement {
    INameSpace getOwner();

    void addRealizingAssociation(IAssociation association);

    void addRealizingLink(ILink link);

    void setOwner(INameSpace owner);

    void addInformationSource(IModelElement source);

    void addInformationTarget(IModelElement target);

    ObList<IModelElement> getInformationTarget();

    ObList<IClassifier> getConveyed();
}
