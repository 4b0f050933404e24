/*
 * Module session whose lifecycle hooks start, stop, select and upgrade simply forward to
 * DefaultMdacSession, while unselect does nothing. The static install forwards to the base class's
 * static install with the same two paths and returns its result.
 */
package com.garvato.modelio.excel.impl;

import com.garvato.modelio.api.mdac.DefaultMdacSession;
import com.garvato.modelio.api.mdac.MdacException;
import com.garvato.modelio.api.modelio.Version;

import java.util.Map;

public class ExcelSession extends DefaultMdacSession {
    public ExcelSession(ExcelMdac module) {
        super(module);
    }

    @Override
    public boolean start() throws MdacException {
        return super.start();
    }

    @Override
    public void stop() throws MdacException {
        super.stop();
    }

    public static boolean install(String modelioPath, String mdaPath) throws MdacException {
        return DefaultMdacSession.install(modelioPath, mdaPath);
    }

    // Mdac selected in the UI
    @Override
    public boolean select() throws MdacException {
        return super.select();
    }

    @Override
    public void upgrade(Version oldVer, Map<String, String> oldParameters) throws MdacException {
        super.upgrade(oldVer, oldParameters);
    }

    /**
     * No cleanup runs when the module is deselected.
     */
    public void unselect() {
    }
}
