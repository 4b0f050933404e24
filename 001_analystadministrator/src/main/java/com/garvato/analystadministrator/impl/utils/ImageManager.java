/*
 * Lazily builds one shared table of icons, loading each PNG from the module resources directory
 * that ResourcesManager reports, and hands them out by key.
 */
package com.garvato.analystadministrator.impl.utils;

import java.util.HashMap;

import org.eclipse.swt.graphics.Image;

public class ImageManager {
	
	private static ImageManager INSTANCE;
	private HashMap<String, Image> map;
	
	private ImageManager() {
		// ResourcesManager must already hold an IMdac when the first getInstance call reaches
		// here, since getMdacPath reads through it.
		String mdacPath = ResourcesManager.getInstance().getMdacPath();
		map = new HashMap<String, Image>();
		map.put("delete", new Image(null, mdacPath + "/res/bmp/delete.png"));
		map.put("createPropertyType", new Image(null, mdacPath + "/res/bmp/createPropertyType.png"));
		map.put("createEnumeratedPropertyType", new Image(null, mdacPath + "/res/bmp/createEnumeratedPropertyType.png"));
		map.put("createPropertySet", new Image(null, mdacPath + "/res/bmp/createPropertySet.png"));
		map.put("createProperty", new Image(null, mdacPath + "/res/bmp/createProperty.png"));
		map.put("createPropertyEnumerationLitteral", new Image(null, mdacPath + "/res/bmp/createPropertyEnumerationLitteral.png"));
	}
	
	public static ImageManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ImageManager();
		}
		
		return INSTANCE;
	}
	
	/**
	 * Returns null for any key that the constructor did not load.
	 */
	public Image getIcon(String element) {
		return map.get(element);
	}
}
