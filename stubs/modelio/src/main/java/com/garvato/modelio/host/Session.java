// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.host;

import com.garvato.modelio.api.model.IAnalystModel;
import com.garvato.modelio.api.model.IMetamodelExtensions;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.IUmlModel;
import com.garvato.modelio.api.model.InvalidTransactionException;
import com.garvato.modelio.api.model.change.IModelChangeHandler;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.INoteType;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.infrastructure.ITagType;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.modelio.api.utils.StereotypeNotFoundException;
import com.garvato.modelio.api.utils.TagTypeNotFoundException;

import java.lang.reflect.Proxy;

/** The modeling session of the open project. */
final class Session implements IModelingSession {

    private final IUmlModel model = (IUmlModel) Proxy.newProxyInstance(IUmlModel.class.getClassLoader(),
            new Class<?>[] {IUmlModel.class}, new ModelHandler());

    private final IAnalystModel requirementModel = (IAnalystModel) Proxy.newProxyInstance(
            IAnalystModel.class.getClassLoader(), new Class<?>[] {IAnalystModel.class}, new ModelHandler());

    private final IMetamodelExtensions extensions = new IMetamodelExtensions() {
        @Override
        public IStereotype getStereotype(Class<?> metaclass, String name) throws StereotypeNotFoundException {
            Host.Data d = Host.definition(IStereotype.class, metaclass, name);
            if (d == null) {
                throw new StereotypeNotFoundException("no stereotype '" + name + "' for " + Host.metaclassName(metaclass));
            }
            return (IStereotype) Host.proxy(d);
        }

        @Override
        public ITagType getTagType(Class<?> metaclass, String name) throws TagTypeNotFoundException {
            Host.Data d = Host.definition(ITagType.class, metaclass, name);
            if (d == null) {
                throw new TagTypeNotFoundException("no tag type '" + name + "' for " + Host.metaclassName(metaclass));
            }
            return (ITagType) Host.proxy(d);
        }

        @Override
        public INoteType getNoteType(Class<?> metaclass, String name) {
            Host.Data d = Host.definition(INoteType.class, metaclass, name);
            return d == null ? null : (INoteType) Host.proxy(d);
        }
    };

    @Override
    public ITransaction createTransaction(String name) {
        return Host.begin(name);
    }

    @Override
    public void commit(ITransaction transaction) throws InvalidTransactionException {
        Host.commit(transaction);
    }

    @Override
    public void rollback(ITransaction transaction) {
        Host.rollback(transaction);
    }

    @Override
    public IUmlModel getModel() {
        return model;
    }

    @Override
    public IAnalystModel getRequirementModel() {
        return requirementModel;
    }

    @Override
    public IMetamodelExtensions getMetamodelExtensions() {
        return extensions;
    }

    @Override
    public IElement findElementById(String metaclassName, String identifier) {
        IElement e = Host.element(identifier);
        Class<?> mc = Host.metaclass(metaclassName);
        return e != null && (mc == null || mc.isInstance(e)) ? e : null;
    }

    @Override
    public <T extends IElement> ObList<T> findByClass(Class<T> metaclass) {
        return Host.findByClass(metaclass);
    }

    @Override
    public void addModelHandler(IModelChangeHandler handler) {
        Host.addModelHandler(handler);
    }

    @Override
    public void removeModelHandler(IModelChangeHandler handler) {
        Host.removeModelHandler(handler);
    }
}
