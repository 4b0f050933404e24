/*
 * Adds one model change handler to the modeling session when the module session starts, and
 * removes that same instance when it stops. The handler goes on before the superclass start runs,
 * and comes off before the superclass stop runs.
 */
package com.garvato.modelio.sysml.impl;

import com.garvato.modelio.api.mdac.DefaultMdacSession;
import com.garvato.modelio.api.mdac.MdacException;
import com.garvato.modelio.api.modelio.Modelio;

/**
 * Session that keeps the SysML model change handler on the modeling session while the module
 * runs.
 */
public class SysMLSession extends DefaultMdacSession {
    /**
     * One instance for the session's whole life, so stop removes exactly the handler that start
     * added.
     */
    private final SysMLModelChangeHandler modelChangeHandler = new SysMLModelChangeHandler();

    public SysMLSession(SysMLMdac module) {
        super(module);
    }

    @Override
    public boolean start() throws MdacException {
        Modelio.getInstance().getModelingSession().addModelHandler(this.modelChangeHandler);
        return super.start();
    }

    @Override
    public void stop() throws MdacException {
        Modelio.getInstance().getModelingSession().removeModelHandler(this.modelChangeHandler);
        super.stop();
    }
}
