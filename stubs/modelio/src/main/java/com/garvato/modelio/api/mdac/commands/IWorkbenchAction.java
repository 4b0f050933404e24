// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.mdac.commands;

import com.garvato.modelio.api.mdac.IMdac;

/** An action of the host's main window, registered with AbstractJavaMdac.registerWorkbenchAction. */
public interface IWorkbenchAction {

    void actionPerformed(IMdac mdac);

    String getBitmap();

    String getGroupName();

    String getLabel();

    String getName();

    String getTooltip();

    boolean isActive();
}
