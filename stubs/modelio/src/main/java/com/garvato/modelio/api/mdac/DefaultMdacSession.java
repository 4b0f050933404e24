// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.mdac;

import com.garvato.modelio.api.modelio.Version;

import java.util.Map;

/** Default module life cycle: the host calls select() when the module joins a project, then start(). */
public class DefaultMdacSession implements IMdacSession {

    protected IMdac mdac;

    public DefaultMdacSession(IMdac mdac) {
        this.mdac = mdac;
    }

    public static boolean install(String objingPath, String mdaplugsPath) throws MdacException {
        return true;
    }

    public boolean select() throws MdacException {
        return true;
    }

    public void unselect() {
    }

    public boolean start() throws MdacException {
        return true;
    }

    public void stop() throws MdacException {
    }

    public void upgrade(Version oldVersion, Map<String, String> oldParameters) throws MdacException {
    }
}
