/*
 * Finds the model metaclasses, meaning the classes that extend IElement, and converts between them
 * and their names. The public methods ask the Modelio metamodel service directly, and
 * getAllMetaclasses keeps that answer in a static field. The private helpers locate a package on
 * disk through the class loader of IElement. They then either read a jar's entries or list a
 * classes folder, loading each candidate class and keeping those assignable to IElement.
 */
package com.garvato.templateeditor.utils;

import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.meta.IMetamodelService;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import org.eclipse.core.runtime.FileLocator;

public abstract class MetaclassLoader {
	/**
	 * Cached result of getAllMetaclasses, shared by all callers; null until the first call.
	 */
	private static List<Class<? extends IElement>> allMetaclasses;

	public static List<Class<? extends IElement>> getAllMetaclasses() {
		// An empty cached list counts as no cache, so the service is asked again on the next call.
		if ((allMetaclasses == null) || allMetaclasses.isEmpty()) {
			allMetaclasses = Modelio.getInstance().getMetamodelService().getInheritingMetaclasses(IElement.class);
		}
		return allMetaclasses;
	}

	public static List<String> getAllMetaclassesNames() {
		IMetamodelService metamodelService = Modelio.getInstance().getMetamodelService();

		List<String> ret = new ArrayList<String>();

		// Queries the service on every call instead of reusing the cached list, and maps each
		// class to its metaclass name in the same order.
		List<Class<? extends IElement>> metaclasses = metamodelService.getInheritingMetaclasses(IElement.class);
		for (Class<? extends IElement> metaclass : metaclasses) {
			ret.add(metamodelService.getMetaclassName(metaclass));
		}
		return ret;
	}

	private static List<Class<? extends IElement>> getClassesInPackageFromJar(String jarName, String namespace) {
		ArrayList<Class<? extends IElement>> classList = new ArrayList<Class<? extends IElement>>();
		ClassLoader classLoader = IElement.class.getClassLoader();

		namespace = namespace.replaceAll("\\.", "/");
		try {
			// Encoded spaces "%20" in the path are turned back into spaces before the jar is
			// opened. Any exception, such as a class that cannot be loaded, ends the scan, and the
			// classes found so far are still returned after logging.
			JarInputStream jarFile = new JarInputStream(new FileInputStream(jarName.replaceAll("%20", " ")));

			JarEntry jarEntry;
			String jonimodelEntryName = namespace + "/";

			// The package directory may sit at the archive root or under a bin folder, e.g.
			// com/x/model/ or bin/com/x/model/.
			String binJonimodelEntryName = "bin/" + jonimodelEntryName;

			JarEntry jonimodelEntry;

			// Skips entries up to the directory entry of the package; if the archive ends first,
			// the returned list is empty.
			do {
				jarEntry = jarFile.getNextJarEntry();
				if (jarEntry == null) {
					return classList;
				}
			} while (!(jarEntry.getName().equals(jonimodelEntryName) || jarEntry.getName().equals(binJonimodelEntryName)));
			jonimodelEntry = jarEntry;

			// Scanning then goes on to the end of the archive, so entries after the package
			// directory are examined too; only .class entries pass on.
			while (true) {
				jonimodelEntry = jarFile.getNextJarEntry();
				if (jonimodelEntry == null) {
					return classList;
				}

				if (!(jonimodelEntry.getName().endsWith(".class"))) {
					continue;
				}
				String metaclassNamespace = getNamespace(jonimodelEntry.getName());
				// Removes every "bin." so that entries under bin yield a plain class name:
				// bin/com/x/model/Foo.class becomes com.x.model.Foo.
				metaclassNamespace = metaclassNamespace.replace("bin.", "");
				String metaclassName = getSimpleName(metaclassNamespace);
				// Keeps names where "model." directly precedes the simple name, as in
				// com.x.model.Foo; the class is then loaded without running its static
				// initializers.
				if (metaclassNamespace.contains(("model." + metaclassName))) {
					Class metaclass = Class.forName(metaclassNamespace, false, classLoader);
					if (IElement.class.isAssignableFrom(metaclass)) {
						classList.add(metaclass);
					}
				}
			}
		} catch (Exception e) {
			DocumentPublisherLogger.getInstance().debug(e);
		}
		return classList;
	}

	/**
	 * Scans the classes defined directly in the given classes folder and keeps
	 * those that are metaclasses.
	 *
	 * @param classesPath
	 *            The path to the folder containing the class files.
	 * @param namespace
	 *            The package name.
	 * @return The classes
	 */
	private static List<Class<? extends IElement>> getClassesInPackageFromPackage(String classesPath, String namespace) {
		ArrayList<Class<? extends IElement>> classList = new ArrayList<Class<? extends IElement>>();
		try {

			// Only direct children of the folder are listed. If the folder cannot be listed, the
			// loop fails and the empty list is returned after logging.
			for (String theClass : new File(classesPath).list()) {
				if (theClass.endsWith(".class")) {
					// A file named Foo.class in package com.x.model gives com.x.model.Foo.
					String metaclassNamespace = namespace + "." + getNamespace(theClass);
					Class<?> metaclass = Class.forName(metaclassNamespace);
					if (IElement.class.isAssignableFrom(metaclass)) {
						classList.add((Class<? extends IElement>) metaclass);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			DocumentPublisherLogger.getInstance().debug(e);
		}
		return classList;
	}

	private static File getFileFromPackage(String pckgname) throws ClassNotFoundException {
		File directory = null;
		// A null pointer raised during lookup or resolution, or an I/O error from resolving, is
		// reported to the caller as ClassNotFoundException.
		try {
			ClassLoader cld = IElement.class.getClassLoader();
			if (cld == null) {
				throw new ClassNotFoundException("Can't get class loader.");
			}

			// The package name becomes a resource path, e.g. com.x.model becomes com/x/model.
			String path = pckgname.replace('.', '/');
			URL resource = cld.getResource(path);

			// Specific case for OSGi environment
			resource = FileLocator.resolve(resource);

			if (resource == null) {
				throw new ClassNotFoundException("No resource for " + path);
			}
			// For a package inside a jar, the file part of the resolved URL still holds the
			// ".jar!" marker that getJarPath cuts at.
			directory = new File(resource.getFile());
		} catch (NullPointerException x) {
			throw new ClassNotFoundException(pckgname + " (" + directory + ") does not appear to be a valid package");
		} catch (IOException e) {
			throw new ClassNotFoundException(pckgname + " (" + directory + ") does not appear to be a valid package");
		}
		return directory;
	}

	private static String getJarPath(String pkgName) {
		String path = "";
		File file = null;
		try {
			file = getFileFromPackage(pkgName);
		} catch (ClassNotFoundException e) {
			DocumentPublisherLogger.getInstance().debug(e);
		}
		if (file != null) {
			path = file.getPath();
			// Example: "file:/home/u/lib.jar!/com/x" is cut after ".jar" to
			// "file:/home/u/lib.jar", and the "file:/" prefix is then stripped, leaving
			// "home/u/lib.jar".
			int index = path.indexOf(".jar!");
			if (index != -1) {
				path = path.substring(0, index + 4);
				if (path.startsWith("file:/") || path.startsWith("file:\\")) {
					path = path.substring(6);
				}
				if (path.startsWith("file:")) {
					path = path.substring(5);
				}

			} else {
				path = "";
			}

			// Outside Windows, the stripped path gets its leading slash back, so "home/u/lib.jar"
			// becomes "/home/u/lib.jar".
			String osName = System.getProperty("os.name");
			if (!osName.startsWith("Windows") && (!path.startsWith("/"))) {
				path = "/" + path;
			}
			return path;
		}
		// A package that cannot be resolved gives null here, whereas getPath gives an empty
		// string.
		return null;
	}

	public static Class<? extends IElement> getMetaclassFromName(String name) {
		return Modelio.getInstance().getMetamodelService().getMetaclass(name);
	}

	private static String getNamespace(String jarEntryName) {
		String namespace = jarEntryName;
		namespace = namespace.replaceAll("/", "\\.");
		String separator = "/";
		// No slash remains after the replacement, so the substring keeps the whole dotted name:
		// "com/x/Foo.class" becomes "com.x.Foo".
		int index = namespace.lastIndexOf(separator);
		namespace = namespace.substring(index + 1);
		if (namespace.endsWith(".class")) {
			namespace = namespace.substring(0, namespace.length() - 6);
		}
		return namespace;
	}

	private static String getPath(String pkgName) {
		String path = "";
		File file = null;
		try {
			file = getFileFromPackage(pkgName);
		} catch (ClassNotFoundException e) {
			DocumentPublisherLogger.getInstance().debug(e);
		}
		// A failed lookup is only logged, and the caller receives an empty string.
		if (file != null) {
			path = file.getPath();
			return path;
		}
		return "";
	}

	private static String getSimpleName(String namespace) {
		// Keeps the text after the last dot; a name without a dot is returned whole.
		int index = namespace.lastIndexOf(".");
		namespace = namespace.substring(index + 1, namespace.length());
		return namespace;
	}
}
