// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.core;

import com.garvato.modelio.api.model.extension.IProject;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.core.jni.ITransaction;
import com.garvato.modelio.host.Host;

/** The host's internal session (host internals): project, transactions, access flags, native session. */
public final class IModelingSession {

    public Model getModel() {
        return new Model();
    }

    public TransactionManager getTransactionManager() {
        return new TransactionManager();
    }

    public AccessManager getAccessManager() {
        return new AccessManager();
    }

    /** The session that core.app.exml.ExmlImporter imports into. */
    public Object getNativeSession() {
        return Host.session();
    }

    public static final class Model {
        public IProject getProject() {
            return Host.project();
        }
    }

    public static final class TransactionManager {
        public ITransaction createTransaction(String name) {
            return (ITransaction) Host.session().createTransaction(name);
        }

        public void rollback(ITransaction transaction) {
            Host.session().rollback((com.garvato.modelio.api.model.ITransaction) transaction);
        }
    }

    public static final class AccessManager {
        /** Marks an element as added to configuration management (a status flag, not a model property). */
        public void setCmsAdded(IElement element, boolean added) {
            Host.setCmsAdded(element, added);
        }
    }
}
