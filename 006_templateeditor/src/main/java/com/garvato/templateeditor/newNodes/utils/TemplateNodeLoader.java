/*
 * Finds node types packaged as jars in a directory. Every class in each jar is loaded, the ones
 * that implement INodeType are instantiated, and only navigation and production kinds are kept. It
 * also records which jar each kept type came from, so getJarFromNodeType must be called on the
 * same loader instance that ran getTemplates.
 */
package com.garvato.templateeditor.newNodes.utils;

import com.garvato.documentpublisher.api.exceptions.InvalidTemplateException;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

public class TemplateNodeLoader {

	private Map<String, File> jarMap = new HashMap<String, File>();

	/**
	 * Turns a jar entry path into a binary class name, so com/a/Foo.class becomes com.a.Foo.
	 */
	private String getNamespace(String jarEntryName) {

		String namespace = jarEntryName;
		namespace = namespace.replaceAll("/", "\\.");

		// On vire le préfixe que l'on ne veux pas
		String separator = "/";
		int index = namespace.lastIndexOf(separator);
		namespace = namespace.substring(index + 1);

		// On vire l'extension classe
		if (namespace.endsWith(".class")) {
			namespace = namespace.substring(0, namespace.length() - 6);
		}
		return namespace;
	}

	private List<INodeType> getTemplateClassesFromJar(File jar)
			throws InvalidTemplateException {

		List<INodeType> ret = new ArrayList<INodeType>();

		JarInputStream jarStream = null;
		try {
			// The parent is this class's loader, so jar classes can resolve editor types such as
			// INodeType and be cast to them.
			URLClassLoader loader = new URLClassLoader(
					new URL[] { jar.toURI().toURL() }, this.getClass()
							.getClassLoader());

			jarStream = new JarInputStream(new FileInputStream(jar));
			JarEntry jarEntry = jarStream.getNextJarEntry();
			while (jarEntry != null) {
				if (jarEntry.getName().endsWith(".class")) {

					String metaclassNamespace = getNamespace(jarEntry.getName());

					Class<?> metaclass = loader.loadClass(metaclassNamespace);
					if (INodeType.class.isAssignableFrom(metaclass)) {

						// Needs a public no-argument constructor; otherwise the exception ends the
						// scan of the whole jar.
						INodeType type = (INodeType) metaclass.newInstance();

						if (type.getNodeBehavior().getBehaviorKind() == INodeBehavior.BehaviorKind.Navigation
								|| type.getNodeBehavior().getBehaviorKind() == INodeBehavior.BehaviorKind.Production) {

							ret.add(type);
							jarMap.put(type.getClass().getName(), jar);
						}
					}
				}

				jarEntry = jarStream.getNextJarEntry();
			}

		} catch (IOException e) {
			DocumentPublisherLogger.getInstance().debug(e);
			// Any of these failures on one entry discards the whole jar's result, though entries
			// already added to jarMap stay.
			throw new InvalidTemplateException();

		}catch (ClassNotFoundException e) {
			DocumentPublisherLogger.getInstance().debug(e);
			throw new InvalidTemplateException();

		}catch (InstantiationException e) {
			DocumentPublisherLogger.getInstance().debug(e);
			throw new InvalidTemplateException();

		}catch (IllegalAccessException e) {
			DocumentPublisherLogger.getInstance().debug(e);
			throw new InvalidTemplateException();

		}catch (NoClassDefFoundError e) {
			DocumentPublisherLogger.getInstance().debug(e);
			throw new InvalidTemplateException();

		} finally {
			try {
				if (jarStream != null)
					jarStream.close();
			} catch (IOException e) {
			}
		}

		return ret;
	}
	
	
	public List<INodeType> getTemplates(File templatePath) {
		List<INodeType> ret = new ArrayList<INodeType>();

		// templatePath must be a directory, since listFiles returns null otherwise. Each file is
		// tried as a jar. One that raises InvalidTemplateException adds nothing, and the loop goes
		// on.
		for (File file : templatePath.listFiles()) {
			try {
				ret.addAll(getTemplateClassesFromJar(file));
			} catch (InvalidTemplateException e) {
				// Le template n'est pas valide, on continue à explorer
			}
		}
		return ret;
	}
	
	
	public File getJarFromNodeType(Class<? extends INodeType> nodeTypeClass) {
		// Returns null for any type that no getTemplates call on this instance kept.
		return jarMap.get(nodeTypeClass.getName());
	}

}
