// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.mdac.commands;

import com.garvato.modelio.api.mdac.IMdac;

import java.util.List;

public interface IMdacAction {

    /** The action is offered only on elements of one of the allowed metaclasses (all when none is given). */
    void addAllowedMetaclass(Class<?> metaclass);

    List<Class<?>> getAllowedMetaclasses();

    String getName();

    String getLabel();

    IMdac getMdac();

    IMdacContextualCommand getCommand();
}
