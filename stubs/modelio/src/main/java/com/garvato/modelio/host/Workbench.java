// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.host;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.progress.IProgressService;

/** The host's main window: a real SWT shell, made on first use; progress runs in a real JFace ProgressMonitorDialog. */
public final class Workbench implements IWorkbench, IWorkbenchWindow, IProgressService {

    private static final Workbench INSTANCE = new Workbench();

    private Shell shell;

    public static Workbench get() {
        return INSTANCE;
    }

    @Override
    public IWorkbenchWindow getActiveWorkbenchWindow() {
        return this;
    }

    @Override
    public IProgressService getProgressService() {
        return this;
    }

    @Override
    public Display getDisplay() {
        return Display.getDefault();
    }

    @Override
    public Shell getShell() {
        if (shell == null || shell.isDisposed()) {
            shell = new Shell(getDisplay());
            shell.setText("Example host");
        }
        return shell;
    }

    @Override
    public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable)
            throws InvocationTargetException, InterruptedException {
        new ProgressMonitorDialog(getShell()).run(fork, cancelable, runnable);
    }
}
