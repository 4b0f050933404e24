// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.statik;

import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.utils.ObList;

public interface INameSpace extends IModelTree {
    ObList<IBehavior> getOwnedBehavior();
    <T extends IElement> ObList<T> getOwnedBehavior(Class<T> metaclass);
    ObList<IGeneralization> getParent();
    ObList<IGeneralization> getSpecialization();
    ObList<IInstance> getDeclared();
    ObList<ICollaborationUse> getOwnedCollaborationUse();
    ObList<IElementImport> getOwnedImport();
    ObList<IPackageImport> getOwnedPackageImport();
    /** The namespace uses in which other name spaces use this one (impact template 040). */
    ObList<INamespaceUse> getuser();
}
