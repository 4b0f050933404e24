/*
 * Reads a styles XML file into a CustomStyles object, using a JAXB context built for this package
 * and a StAX reader with external entity support turned off. A JAXB or stream error, or a file
 * that cannot be opened, makes the method return null instead of throwing. The input stream is
 * closed in the finally block whenever it was opened.
 */
package com.garvato.templateeditor.newNodes.utils.style;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

class StyleUnmarshaller
{
	public StyleUnmarshaller()
	{
	}

	public CustomStyles load(File file)
	{
		CustomStyles styles = null;

		FileInputStream stream = null;

		try
		{
			JAXBContext jaxbContext = JAXBContext.newInstance("com.garvato.templateeditor.newNodes.utils.style");
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
			stream = new FileInputStream(file);

			// External entities are not resolved while reading the file
			XMLInputFactory inputFactory = XMLInputFactory.newFactory();
			inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			XMLStreamReader reader = inputFactory.createXMLStreamReader(stream);

			// The cast holds when the root element is styles, the root element declared in this
			// package.
			styles = (CustomStyles) unmarshaller.unmarshal(reader);

		} catch (JAXBException e)
		{
			return null;
		} catch (XMLStreamException e)
		{
			// Parse and binding errors return null silently; only the open failure below prints a
			// stack trace.
			return null;
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return null;
		} finally
		{
			if (stream != null)
			{
				try
				{
					stream.close();
				} catch (IOException e)
				{
				}
			}
		}

		return styles;
	}
}
