// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package org.eclipse.ui;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.progress.IProgressService;

/**
 * Eclipse's IWorkbench declares many more methods.
 */
public interface IWorkbench {

    IWorkbenchWindow getActiveWorkbenchWindow();

    IProgressService getProgressService();

    Display getDisplay();
}
