package com.garvato.modelio.utils;

import java.io.File;

/**
 * Opens a file or URL with the program the system associates with it. The program is started
 * and left running; nothing waits for it.
 */
public class BareBonesBrowserLaunch
{
	private static final String[] LINUX_OPENERS = { "xdg-open", "gio", "gnome-open", "kde-open" };

	/**
	 * @param url a file path or a URL
	 * @throws Exception when no program can be started to open it
	 */
	public static void openURL(final String url) throws Exception
	{
		// The empty default keeps toLowerCase from failing when the property is missing. Any
		// system that is neither mac nor windows takes the last branch.
		final String os = System.getProperty("os.name", "").toLowerCase();
		if (os.startsWith("mac"))
		{
			new ProcessBuilder("open", url).start();
		}
		else if (os.startsWith("windows"))
		{
			new ProcessBuilder("rundll32", "url.dll,FileProtocolHandler", url).start();
		}
		else
		{
			// Without a display there is nothing to show the file on.
			if (System.getenv("DISPLAY") == null && System.getenv("WAYLAND_DISPLAY") == null)
			{
				// With no display this returns quietly: nothing is opened and no exception is
				// thrown.
				return;
			}
			final String opener = findProgram(LINUX_OPENERS);
			if (opener == null)
			{
				throw new Exception("No program found to open " + url);
			}
			// gio needs the "open" subcommand before the path; the other openers take the path
			// alone.
			final ProcessBuilder builder = opener.endsWith("gio") ? new ProcessBuilder(opener, "open", url) : new ProcessBuilder(opener, url);
			// The output is discarded, so the opener never waits on a pipe that nobody reads.
			builder.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		}
	}

	/**
	 * @return the path of the first of the programs found on the PATH, or null
	 */
	private static String findProgram(final String[] programs)
	{
		final String path = System.getenv("PATH");
		if (path == null)
		{
			return null;
		}
		// Programs are tried in array order, each one across every PATH directory. So xdg-open in
		// any directory wins over gio in the first one.
		for (final String program : programs)
		{
			for (final String dir : path.split(File.pathSeparator))
			{
				final File file = new File(dir, program);
				if (file.isFile() && file.canExecute())
				{
					return file.getAbsolutePath();
				}
			}
		}
		return null;
	}
}
