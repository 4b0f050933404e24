// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.mdac.commands;

import com.garvato.modelio.api.mdac.IMdac;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.utils.ObList;

public interface IMdacContextualCommand {

    void actionPerformed(ObList<IElement> selectedElements, IMdac module);

    boolean accept(ObList<IElement> selectedElements, IMdac module);

    boolean isActiveFor(ObList<IElement> selectedElements, IMdac module);
}
