// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.module;

import com.garvato.modelio.api.modelio.Version;

/** The face a module shows to other modules. */
public interface IPeerMdac {

    IMdacConfiguration getConfiguration();

    String getDescription();

    String getName();

    Version getVersion();
}
