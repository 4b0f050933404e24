// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package org.eclipse.ui;

import com.garvato.modelio.host.Workbench;

/** The host application's workbench (the Eclipse workbench is not part of this build). */
public final class PlatformUI {

    private PlatformUI() {
    }

    /**
     * Never throws here; Eclipse throws when no workbench runs.
     */
    public static IWorkbench getWorkbench() {
        return Workbench.get();
    }
}
