package com.garvato.templateeditor.newNodes.utils;

import java.beans.Introspector;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Tools to manage Strings conversions from the saved XML
 */

public final class XMLTools {

	static {
		// Adds a custom BeanInfo provider so that the XML saving process can
		// use transient annotations
		String[] path = Introspector.getBeanInfoSearchPath();
		String[] newPath = new String[path.length + 1];
		newPath[newPath.length - 1] = NodeInstanceBeanInfo.class.getPackage().getName();
		for (int i = 0; i < path.length; i++)
			newPath[i] = path[i];

		Introspector.setBeanInfoSearchPath(newPath);
	}

	/**
	 * What the encoder writes for a template: its elements, the classes it creates or calls and
	 * the methods it calls. The decoder would create and call any other that a file names.
	 */
	private static final Set<String> ELEMENTS = Set.of("java", "object", "void", "array", "class", "null", "string",
			"boolean", "char", "byte", "short", "int", "long", "float", "double");
	private static final Set<String> CLASSES = Set.of("java.beans.XMLDecoder", "java.lang.Enum");
	private static final Set<String> METHODS = Set.of("add", "put", "set", "getField", "valueOf");

	private XMLTools() {
	}

	/**
	 * Reads the XML and gives it back if it holds only what the encoder writes for a template:
	 * classes of the template editor (metaclasses too as class values) and the methods above.
	 * 
	 * @param in the XML, closed here
	 * @return the same XML
	 * @throws IllegalArgumentException if the XML cannot be read or names anything else
	 */
	public static InputStream checkedContent(InputStream in) {
		try (InputStream input = in) {
			byte[] content = input.readAllBytes();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.newSAXParser().parse(new ByteArrayInputStream(content), new DefaultHandler() {
				private StringBuilder classValue;

				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes)
						throws SAXException {
					String type = attributes.getValue("class");
					String method = attributes.getValue("method");
					if (classValue != null || !ELEMENTS.contains(qName)
							|| (type != null && !type.startsWith("com.garvato.templateeditor.") && !CLASSES.contains(type))
							|| (method != null && !METHODS.contains(method))) {
						throw new SAXException("Not allowed in a template: <" + qName + "> " + type + " " + method);
					}
					if ("class".equals(qName)) {
						classValue = new StringBuilder();
					}
				}

				@Override
				public void characters(char[] ch, int start, int length) {
					if (classValue != null) {
						classValue.append(ch, start, length);
					}
				}

				@Override
				public void endElement(String uri, String localName, String qName) throws SAXException {
					if (classValue != null) {
						if (!classValue.toString().startsWith("com.garvato.")) {
							throw new SAXException("Not allowed in a template: <class> " + classValue);
						}
						classValue = null;
					}
				}
			});
			return new ByteArrayInputStream(content);
		} catch (IOException | ParserConfigurationException | SAXException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/**
	 * Deserialize an XML file.
	 * 
	 * @param fileName the file to read
	 * @return the decoded object
	 * @throws FileNotFoundException
	 */
	public static Object decodeFromFile(String fileName) throws FileNotFoundException {

		Thread cur = Thread.currentThread();
		ClassLoader ccl = cur.getContextClassLoader();
		ClassLoader classLoader = XMLTools.class.getClassLoader();
		cur.setContextClassLoader(classLoader);

		XMLDecoder decoder = null;
		Object response = null;
		try {
			decoder = new XMLDecoder(checkedContent(new FileInputStream(fileName)));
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
				decoder = new XMLDecoder(checkedContent(new ByteArrayInputStream(fileName.getBytes(StandardCharsets.UTF_8))));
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
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

}
