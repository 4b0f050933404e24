/*
 * Parses an XML file of metaclass and relation elements into a map from metaclass name to that
 * metaclass's relations. Each relation is kept as a RelationOutput built from its name, output and
 * impl attributes. Parsing is SAX-driven: startElement fills the map as elements arrive, and only
 * attributes are read.
 */
package com.garvato.templateeditor.newNodes.utils;

import com.garvato.templateeditor.utils.RelationOutput;

import java.io.FileReader;
import java.util.HashMap;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class RelationLoader extends DefaultHandler{
	
	private String metaclassName;
	
	/**
	 * Static, so every call to start adds to the same map and returns it. A metaclass name seen
	 * again gets a fresh empty list, which drops its earlier relations.
	 */
	private static HashMap<String,Vector<RelationOutput>> tree = new HashMap<String, Vector<RelationOutput>>();
	
	@Override
	public void characters(char[] ch, int start, int length) {
	}
		
	public static HashMap<String,Vector<RelationOutput>> start(String file) throws Exception {
		
		XMLReader xr = XMLReaderFactory.createXMLReader();
		// Do not resolve external entities
		xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		RelationLoader handler = new RelationLoader();
		xr.setContentHandler(handler);
		xr.setErrorHandler(handler);

            FileReader r = new FileReader(file);
            xr.parse(new InputSource(r));
        
		
		return RelationLoader.tree;
	}
		
	@Override
	public void startElement(
				String uri,
				String localName,
				String qName,
				Attributes attributes) {

		if(localName.equals("document")) {
			// root element, nothing to do
		}
		else if(localName.equals("metaclass")) {
			tree.put(attributes.getValue("name"), new Vector<RelationOutput>());
			// Remembered so that the relation elements that follow are appended to this metaclass.
			// A relation that comes before any metaclass has no list to join.
			metaclassName =(attributes.getValue("name"));
			
		}
		else if(localName.equals("relation")) {
			RelationOutput currentElement = new RelationOutput(attributes.getValue("name"),attributes.getValue("output"));
			currentElement.setImpl(attributes.getValue("impl"));		
			tree.get(metaclassName).add(currentElement);

		}		
	}
}
