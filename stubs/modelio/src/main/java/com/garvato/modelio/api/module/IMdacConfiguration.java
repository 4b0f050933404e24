// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.module;

import java.io.File;

public interface IMdacConfiguration {

    /** The value of a module parameter (property "param.NAME" of the module element), or null. */
    String getParameterValue(String name);

    /** The module's resources folder (given to the example host with --module). */
    File getModuleResourcesPath();
}
