// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.mdac.paramEdition;

import com.garvato.modelio.api.mdac.AbstractJavaMdac;
import com.garvato.modelio.api.mdac.IParameterEditionModel;

/** The model of the host's module parameter editor (the editor itself is not stood in). */
public class ParametersEditionModel implements IParameterEditionModel {

    private final AbstractJavaMdac mdac;

    public ParametersEditionModel(AbstractJavaMdac mdac) {
        this.mdac = mdac;
    }

    public AbstractJavaMdac getMdac() {
        return mdac;
    }
}
