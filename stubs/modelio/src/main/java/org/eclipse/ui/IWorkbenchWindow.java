// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package org.eclipse.ui;

import org.eclipse.swt.widgets.Shell;

/**
 * Eclipse's IWorkbenchWindow declares many more methods.
 */
public interface IWorkbenchWindow {

    Shell getShell();
}
