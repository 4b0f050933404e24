package com.garvato.templateeditor.newNodes.utils;

import java.beans.Introspector;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Tools to manage Strings conversions from the saved XML
 */

public final class XMLTools {

	static {
		// Adds a custom BeanInfo provider so that the XML saving process can
		// use transient annotations
		String[] path = Introspector.getBeanInfoSearchPath();
		// The package is appended last, so entries already on the search path are tried first.
		String[] newPath = new String[path.length + 1];
		newPath[newPath.length - 1] = NodeInstanceBeanInfo.class.getPackage().getName();
		for (int i = 0; i < path.length; i++)
			newPath[i] = path[i];

		Introspector.setBeanInfoSearchPath(newPath);
	}

	private XMLTools() {
	}

	/**
	 * Deserialize an XML file.
	 * 
	 * @param fileName the file to read
	 * @return the decoded object
	 * @throws FileNotFoundException
	 */
	public static Object decodeFromFile(String fileName) throws FileNotFoundException {

		// XMLDecoder resolves class names through the thread context loader. It is switched to
		// this class's loader for the call and restored in finally, even when reading fails.
		Thread cur = Thread.currentThread();
		ClassLoader ccl = cur.getContextClassLoader();
		ClassLoader classLoader = XMLTools.class.getClassLoader();
		cur.setContextClassLoader(classLoader);

		XMLDecoder decoder = null;
		Object response = null;
		try {
			decoder = new XMLDecoder(new FileInputStream(fileName));
			response = decoder.readObject();

		} finally {

			if (decoder != null) {
				decoder.close();
			}

			cur.setContextClassLoader(ccl);
		}
		return response;
	}

	/**
	 * Deserialize an XML string
	 * 
	 * @param fileName the XML content
	 * @return the decoded object, or null if the string is null
	 */
	public static Object decodeFromString(String fileName) {
		Object response = null;
		if (fileName != null) {
			Thread cur = Thread.currentThread();
			ClassLoader ccl = cur.getContextClassLoader();
			ClassLoader classLoader = XMLTools.class.getClassLoader();
			cur.setContextClassLoader(classLoader);

			XMLDecoder decoder = null;
			try {
				// UTF-8 matches the charset encodeToString uses to build the string.
				decoder = new XMLDecoder(new ByteArrayInputStream(fileName.getBytes(StandardCharsets.UTF_8)));
				response = decoder.readObject();

			} finally {

				if (decoder != null) {
					decoder.close();
				}

				cur.setContextClassLoader(ccl);
			}
		}
		return response;
	}

	/**
	 * Serialize a Bean.
	 * 
	 * @param object the object to write
	 * @param fileName the target file
	 * @throws FileNotFoundException
	 */
	public static void encodeToFile(Object object, String fileName) throws FileNotFoundException {

		Thread cur = Thread.currentThread();
		ClassLoader ccl = cur.getContextClassLoader();
		ClassLoader classLoader = XMLTools.class.getClassLoader();
		cur.setContextClassLoader(classLoader);

		XMLEncoder encoder = null;
		try {
			encoder = new XMLEncoder(new FileOutputStream(fileName));
			encoder.writeObject(object);
			// close writes the document's closing element, so the file is complete only after the
			// finally block.
			encoder.flush();

		} catch (FileNotFoundException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (encoder != null) {
				encoder.close();
			}

			cur.setContextClassLoader(ccl);
		}
	}

	/**
	 * Serialize an object to an XML string
	 * 
	 * @param object the object to write
	 * @return the XML content
	 */
	public static String encodeToString(Object object) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		Thread cur = Thread.currentThread();
		ClassLoader ccl = cur.getContextClassLoader();
		ClassLoader classLoader = XMLTools.class.getClassLoader();
		cur.setContextClassLoader(classLoader);

		XMLEncoder encoder = null;
		try {
			encoder = new XMLEncoder(out);
			encoder.writeObject(object);
			encoder.flush();

		} finally {
			if (encoder != null) {
				encoder.close();
			}

			cur.setContextClassLoader(ccl);
		}
		// Read only after close has written the closing element. UTF-8 matches XMLEncoder's
		// default output encoding.
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

}
