// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.core.app;

import com.garvato.modelio.core.IModelingSession;

/** The host application object (host internals). */
public final class O {

    private static final O DEFAULT = new O();

    private final IModelingSession session = new IModelingSession();

    public static O getDefault() {
        return DEFAULT;
    }

    public IModelingSession getModelingSession() {
        return session;
    }
}
