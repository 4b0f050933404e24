/*
 * Reads a navigation XML file with SAX into a map from metaclass name to the list of relations
 * that can be followed from it. Each metaclass element opens a new list and remembers its name.
 * Each later action element adds a RelationOutput, built from its name and output attributes, to
 * the list of the most recently opened metaclass. start sets up a handler, parses the file and
 * returns the shared map.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode;

import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.templateeditor.utils.EditorResourcesManager;
import com.garvato.templateeditor.utils.RelationOutput;

import java.io.FileReader;
import java.util.HashMap;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class NavigationParser extends DefaultHandler {

	@Override
	public void characters(char[] ch, int start, int length) {
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// The root element carries no data, and any element not named here is ignored.
		if (localName.equals("navigation"))
			return;
		else if (localName.equals("metaclass")) {
			// A repeated metaclass name replaces its earlier list with a new empty one.
			tree.put(attributes.getValue("name"), new Vector<RelationOutput>());
			metaclassName = attributes.getValue("name");
		} else if (localName.equals("action")) {
			RelationOutput currentElement = new RelationOutput(attributes.getValue("name"), attributes.getValue("output"));
			// Relies on an action element appearing after a metaclass element; before one,
			// metaclassName is null and no list is found.
			tree.get(metaclassName).add(currentElement);
		}
	}

	private String metaclassName;
	/**
	 * Static, so every parse adds to and returns this same map, and entries from earlier files
	 * stay in it.
	 */
	private static HashMap<String, Vector<RelationOutput>> tree = new HashMap<String, Vector<RelationOutput>>();

	public static void main(String[] args) {
		try {
			start(EditorResourcesManager.getInstance().getRessource("editorPath") + "/res/navigations.xml");
		} catch (Exception e) {
			// main only parses the editor's navigations.xml and discards the map; any failure goes
			// to the debug log.
			DocumentPublisherLogger.getInstance().debug(e);
		}
	}

	public static HashMap<String, Vector<RelationOutput>> start(String file) throws Exception {
		XMLReader xmlReader = XMLReaderFactory.createXMLReader();
		// Pas de résolution des entités externes
		xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		// On assigne un NavigationParser comme handler du parseur.
		NavigationParser handler = new NavigationParser();
		xmlReader.setContentHandler(handler);
		xmlReader.setErrorHandler(handler);

		// Le flux d'entrée
		FileReader r = new FileReader(file);
		xmlReader.parse(new InputSource(r));
		return tree;
	}

}
