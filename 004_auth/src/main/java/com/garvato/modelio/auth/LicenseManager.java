/*
 * Loads a native licensing library and shares one instance of it through a reference count. The
 * first getNewInstance call runs the constructor. The constructor copies the platform's native
 * library from the classpath to a temporary file and loads it. It then resolves the license
 * directory and reads license.ini from that directory, creating the file if it is missing. Finally
 * it passes the configured path to native initialisation. Each release, or a finalize on an
 * unreleased instance, lowers the shared count, and at zero the licenses are freed and the native
 * side is finalised.
 */
package com.garvato.modelio.auth;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Handles the license modules lifecycle
 */
public class LicenseManager {
	/**
	 * Set only after System.load succeeds, so native cleanup runs at most once per load.
	 */
	private static boolean isLoaded = false;
	/**
	 * Counts getNewInstance calls not yet matched by release or finalize, and disposal happens
	 * when it reaches zero.
	 */
	private static int refCount = 0;
	private static WeakReference<LicenseManager> instance;

	static final String LICENSE_DIR_PROPERTY = "com.garvato.modelio.auth.directory";

	/**
	 * Resolved on the first initLicensing and reused by later instances, even after a full
	 * release.
	 */
	private static String licenseWorkspaceDirectory;

	/**
	 * Lets finalize skip instances already released, so they are not subtracted from refCount
	 * twice.
	 */
	private boolean disposed = false;

	/**
	 * If the constructor throws, neither instance nor refCount changes, and later calls return the
	 * same shared object.
	 */
	public static synchronized LicenseManager getNewInstance() throws IOException {
		if (instance == null) {
			LicenseManager newInstance = new LicenseManager();
			instance = new WeakReference<>(newInstance);
			refCount++;
			return newInstance;
		} else {
			refCount++;
			return instance.get();
		}
	}

	/**
	 * Dispose the native resources. This method call should match a
	 * getNewInstance call.
	 */
	public static synchronized void release(LicenseManager lmInstance) {
		// For example, two getNewInstance calls followed by two releases take the count 2, 1, 0.
		// The second release disposes the native side and clears instance, so the next
		// getNewInstance loads everything again.
		lmInstance.disposed = true;
		refCount--;
		if (refCount == 0) {
			disposeNativeResources();
			instance = null;
		}
	}

	/**
	 * Cleanup the native resources.
	 */
	private static native void _finalize();

	/**
	 * Initialize the license service.
	 */
	private static native boolean _initLicensing(byte[] licensePath);

	/**
	 * Starts the license service.
	 */
	private static native boolean _startLicensing();

	/**
	 * Frees all licenses and the native library resources, if loaded.
	 */
	private static synchronized void disposeNativeResources() {
		// Licenses are freed through LicenseChecker before the native library is finalised.
		if (isLoaded) {
			LicenseChecker.freeAllLicenses();
			_finalize();
			isLoaded = false;
		}
	}

	/**
	 * Note that this return the ".modelio/2.2" folder unless the directory
	 * system property is set.
	 * 
	 * @return the module domain default folder
	 */
	private static String getLicenseDir() {
		// The property value is returned as is. Otherwise, a home of /home/u on Linux gives
		// "/home/u/.modelio/2.2/", with a trailing separator.
		String licenseDirPath = null;

		// get the module workspace directory: look in System Properties

		licenseDirPath = System.getProperty(LICENSE_DIR_PROPERTY);
		if (licenseDirPath != null) {
			return licenseDirPath;
		}

		return System.getProperty("user.home") + File.separator + ".modelio" + File.separator + "2.2"
				+ File.separator;
	}

	private static void loadDLL() {
		// The library name comes from the OS and architecture, and names not matched below are
		// used unchanged.
		String osName = System.getProperty("os.name").toString();
		String osArch = System.getProperty("os.arch").toString();

		FileOutputStream fos = null;
		InputStream is = null;

		final String AUTH_WIN_DLL = "auth_";
		String libFileName = null;

		if (osName.startsWith("Windows")) {
			osName = "win";
		} else if (osName.startsWith("Linux")) {
			osName = "linux";
		}

		if (osArch.contentEquals("i386")) {
			osArch = "x86";
		}

		// For example, Linux with amd64 becomes "auth_linux.x86_64", which mapLibraryName turns
		// into "libauth_linux.x86_64.so".
		if (osArch.contentEquals("amd64")) {
			osArch = "x86_64";
		}

		libFileName = System.mapLibraryName(AUTH_WIN_DLL + osName + "." + osArch);

		try {
			URL resourceUrl = LicenseManager.class.getResource(libFileName);
			// If no matching library is bundled, the method returns without loading, and isLoaded
			// stays false.
			if (resourceUrl == null) {
				return;
			}

			// Decoding turns escapes such as %20 in the resource URL back into plain characters.
			String resourcePath = URLDecoder.decode(resourceUrl.getFile(), "UTF-8");

			// When loaded from the jar, the resource path contains the jar name.
			String fileExt = "libauthm.jar";
			// A jar resource path looks like "file:/opt/lib/libauthm.jar!/…", so substring(5, ind)
			// keeps "/opt/lib/" as the folder for the copy.
			int ind = resourcePath.indexOf(fileExt);
			File temp = null;
			if (ind == -1) {
				// not loaded from the jar
				// copy the dll / so to a temporary file
				temp = File.createTempFile(libFileName, "");
			} else {
				// loaded from the jar: copy the dll / so to a temporary file
				// in the jar's folder
				temp = File.createTempFile(libFileName, "", new File(resourcePath.substring(5, ind)));
			}

			// delete the temporary copy on exit
			temp.deleteOnExit();
			fos = new FileOutputStream(temp);
			byte[] readBuffer = new byte[2048];

			is = LicenseManager.class.getResourceAsStream(libFileName);
			while (is.available() > 0) {
				int readBytes = is.read(readBuffer);
				fos.write(readBuffer, 0, readBytes);
			}

			// close streams
			is.close();
			is = null;
			fos.close();
			fos = null;

			// The copy is closed before System.load, which needs an absolute path to a complete
			// file.
			System.load(temp.getAbsolutePath());
			isLoaded = true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// These closes only act when an exception left a stream open, since both streams are
			// set to null after a normal close.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Overwrites license.ini with a single "path=" line. Failures are only printed, so the caller
	 * goes on to open the file anyway.
	 */
	private static void updateLicConfigFile(String licPath) {
		boolean ok = true;

		// Create config folder if not existing
		File licenseWSDirectory = new File(licenseWorkspaceDirectory);
		if (!licenseWSDirectory.exists()) {
			ok = licenseWSDirectory.mkdirs();
		}

		if (ok) {
			FileWriter out;
			try {
				File licenseFile = new File(licenseWorkspaceDirectory, "license.ini");
				out = new FileWriter(licenseFile);
				out.write("path=" + licPath);
				out.flush();
				out.close();
			} catch (IOException e) {
				System.err.println("Error writing license configuration file : " + e.toString());
			}
		} else {
			System.err.println("Error: Impossible to create directory : " + licenseWorkspaceDirectory);
		}
	}

	/**
	 * Creates the manager to access the native methods.
	 * 
	 * @throws IOException
	 */
	private LicenseManager() throws IOException {
		// On any exception, the finally block disposes a library that loadDLL may already have
		// loaded, and then the exception reaches getNewInstance.
		boolean initialized = false;
		try {
			loadDLL();
			initLicensing();
			initialized = true;
		} finally {
			if (!initialized) {
				disposeNativeResources();
			}
		}
	}

	@Override
	protected void finalize() {
		// Warns and lowers the shared count only for instances that were never released, and
		// disposes the native side if this was the last one.
		if (!this.disposed) {
			System.err.println(this
					+ " Module license manager finalized without having been released." + LicenseManager.class.hashCode());
			System.err.println(" " + refCount + " license managers not released. Modelio may crash !!");
			refCount--;
			if(refCount == 0 && isLoaded){
				System.err.println(" " + this
						+ " Native module License manager not disposed. Modelio may crash !!" + LicenseManager.class.hashCode());
				disposeNativeResources();
			}
		}
	}

	private void initLicensing() throws IOException {
		if (licenseWorkspaceDirectory == null) {
			licenseWorkspaceDirectory = getLicenseDir();
		}

		// Points LicenseChecker's shared lock file at the license directory before the config is
		// read.
		LicenseChecker.lockableFile = new LockableFile(licenseWorkspaceDirectory, "licfolder");

		String path = "";
		Hashtable<String, String> configProperties = new Hashtable<>();
		IOException cause = null;
		try {
			// Open file license.ini
			File configFile = new File(licenseWorkspaceDirectory, "license.ini");
			if (!configFile.exists()) {
				// A new config file names the license directory itself as the license path.
				updateLicConfigFile(licenseWorkspaceDirectory);
			}

			FileInputStream fis = new FileInputStream(configFile);
			InputStreamReader ir = new InputStreamReader(fis);
			BufferedReader in = new BufferedReader(ir);
			String inputLine;

			if (configFile.exists()) {
				// Each line is trimmed, and blank lines and those starting with ';' are skipped.
				// "path = /x" gives key "path" and value "/x", while "a=b=c" keeps only "b".
				while ((inputLine = in.readLine()) != null) {
					inputLine = inputLine.trim();
					if (!inputLine.isEmpty() && !inputLine.startsWith(";")) {
						StringTokenizer st = new StringTokenizer(inputLine, "=");
						String key = st.nextToken().trim();
						String value = st.nextToken().trim();
						configProperties.put(key, value);
					}
				}
			}
		} catch (IOException e) {
			// Read errors are only printed, so the path falls back to the license directory below.
			System.err.println(e.toString());
		}

		if (configProperties.containsKey("path")) {
			path = configProperties.get("path");
		}

		if (path == null || path.isEmpty()) {
			path = licenseWorkspaceDirectory;
		}

		// A false result from native initialisation becomes an IOException thrown out of the
		// constructor.
		if (!initLicensingPath(path)) {
			IOException ex = new IOException("Failed initializing license to '" + path + "'path.");
			if (cause != null) {
				ex.initCause(cause);
			}
			throw ex;
		}
	}

	private boolean initLicensingPath(String path) {
		// The path is encoded with the platform's default charset.
		return _initLicensing(path.getBytes());

	}
}
