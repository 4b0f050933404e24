package com.garvato.modelio.sysml.utils;

import com.garvato.modelio.api.mdac.IMdac;

import java.io.File;

/**
 * Finds the module's resources (icons under res/bmp) in the module's resources folder.
 */
public class SysMLResourcesManager {

    /**
     * Created on first call to getInstance and kept for the rest of the run.
     */
    private static SysMLResourcesManager INSTANCE;
    private IMdac mdac;

    private SysMLResourcesManager() {
    }

    /**
     * Every call after the first returns the same instance, so whatever setMdac stored is shared
     * by all callers.
     */
    public static SysMLResourcesManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SysMLResourcesManager();
        }
        return INSTANCE;
    }

    /**
     * Must be called before any image is asked for.
     */
    public void setMdac(IMdac mdac) {
        this.mdac = mdac;
    }

    /**
     * Returns the file path of the named image of res/bmp.
     */
    public String getImage(String file) {
        // Throws NullPointerException until setMdac has been called. For example, "a.png" resolves
        // to the absolute path of res/bmp/a.png under the module's resources path.
        return new File(mdac.getConfiguration().getModuleResourcesPath(), "res/bmp/" + file).getAbsolutePath();
    }
}
