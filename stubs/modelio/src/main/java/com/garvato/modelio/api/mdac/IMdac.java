// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.mdac;

import com.garvato.modelio.api.modelio.Version;
import com.garvato.modelio.api.module.IMdacConfiguration;

public interface IMdac {

    String getName();

    Version getVersion();

    String getDescription();

    IMdacConfiguration getConfiguration();
}
