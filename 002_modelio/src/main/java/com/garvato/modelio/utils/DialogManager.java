package com.garvato.modelio.utils;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Shows messages to the user over the active shell; with no display on this thread (no user
 * interface) the message is written to the error stream instead.
 */
public class DialogManager
{
	/**
	 * @return the active shell of this thread's display, else the workbench window's shell; null when
	 *         this thread has no display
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
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}

	public static void openError(final String title, final String message)
	{
		final Shell shell = getActiveShell();
		if (shell != null)
		{
			MessageDialog.openError(shell, title, message);
		}
		else
		{
			System.err.println(title + ": " + message);
		}
	}

	public static void openInformation(final String title, final String message)
	{
		final Shell shell = getActiveShell();
		if (shell != null)
		{
			MessageDialog.openInformation(shell, title, message);
		}
		else
		{
			System.err.println(title + ": " + message);
		}
	}
}
