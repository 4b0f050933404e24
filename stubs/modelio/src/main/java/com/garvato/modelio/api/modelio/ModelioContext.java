// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.modelio;

import java.io.File;

/**
 * Where the host is installed and where the open project keeps its files: the system properties
 * com.garvato.modelio.installation and com.garvato.modelio.projectspace, else the working folder.
 */
public class ModelioContext {

    public File getInstallationPath() {
        return new File(System.getProperty("com.garvato.modelio.installation", ".")).getAbsoluteFile();
    }

    public File getProjectSpacePath() {
        return new File(System.getProperty("com.garvato.modelio.projectspace", ".")).getAbsoluteFile();
    }
}
