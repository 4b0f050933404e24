// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model;

import com.garvato.modelio.api.model.change.IModelChangeHandler;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.utils.ObList;

public interface IModelingSession {

    ITransaction createTransaction(String name);

    void commit(ITransaction transaction) throws InvalidTransactionException;

    void rollback(ITransaction transaction);

    IUmlModel getModel();

    IAnalystModel getRequirementModel();

    IMetamodelExtensions getMetamodelExtensions();

    IElement findElementById(String metaclassName, String identifier);

    <T extends IElement> ObList<T> findByClass(Class<T> metaclass);

    void addModelHandler(IModelChangeHandler handler);

    void removeModelHandler(IModelChangeHandler handler);
}
