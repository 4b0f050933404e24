package com.garvato.modelio.utils;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Shows messages to the user over the active shell; with no display on this thread (no user
 * interface) the message is written to the error stream instead.
 */
public class DialogManager
{
	/**
	 * @return the active shell of this thread's display, else the workbench window's shell; null when
	 *         this thread has no display or neither shell is available
	 */
	public static Shell getActiveShell()
	{
		final Display display = Display.getCurrent();
		if (display == null)
		{
			return null;
		}
		final Shell shell = display.getActiveShell();
		if (shell != null)
		{
			return shell;
		}
		// This is reached when the display has no active shell. Without an active workbench window
		// the result is null.
		final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		return window != null ? window.getShell() : null;
	}

	public static void openError(final String title, final String message)
	{
		final Shell shell = getActiveShell();
		// A null parent is allowed: with a display but no shell the dialog opens on its own.
		if (Display.getCurrent() != null)
		{
			MessageDialog.openError(shell, title, message);
		}
		else
		{
			// With no display on this thread, the text goes to the error stream as "title:
			// message".
			System.err.println(title + ": " + message);
		}
	}

	/**
	 * Works like openError, but opens an information dialog.
	 */
	public static void openInformation(final String title, final String message)
	{
		final Shell shell = getActiveShell();
		if (Display.getCurrent() != null)
		{
			MessageDialog.openInformation(shell, title, message);
		}
		else
		{
			System.err.println(title + ": " + message);
		}
	}
}
