/*
 * Adds the dependency list keys to the inherited list item keys and reads or writes them on a
 * NodeInstance. ListPropertiesType gives their defaults, ListPropertiesGUI edits them, and
 * ListPropertiesBehavior reads them when producing.
 */
package com.garvato.templateeditor.newNodes.production.ListeProperties;

import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemParameterDefinition;

/**
 * Keys of a dependency list item, added to the list item keys it inherits: the dependency
 * stereotype, the target stereotype filter and the two directions.
 */
public class ListPropertiesParameterDefinition extends ListItemParameterDefinition {

	/**
	 * Stereotype each followed dependency must bear.
	 */
	public static final String VALUE = "value";
	/**
	 * Empty keeps every linked element; otherwise only targets with this stereotype are listed.
	 */
	public static final String TARGET_STEREOTYPE = "targetstereotype";
	/**
	 * Both directions may be on at once; the depended-on elements are then listed before the
	 * impacted ones, each element once.
	 */
	public static final String DEPENDS = "depends";
	public static final String IMPACTED = "impacted";

	public static String getValue(NodeInstance instance) {
		return instance.getStringParameter(VALUE);
	}

	public static String getTargetStereotype(NodeInstance instance) {
		return instance.getStringParameter(TARGET_STEREOTYPE);
	}

	public static boolean isDepends(NodeInstance instance) {
		return instance.getBooleanParameter(DEPENDS);
	}

	public static boolean isImpacted(NodeInstance instance) {
		return instance.getBooleanParameter(IMPACTED);
	}

	public static void setValue(NodeInstance instance, String value) {
		instance.setParameter(VALUE, value);
	}

	public static void setTargetStereotype(NodeInstance instance, String stereotype) {
		instance.setParameter(TARGET_STEREOTYPE, stereotype);
	}

	public static void setDepends(NodeInstance instance, boolean depends) {
		instance.setParameter(DEPENDS, depends);
	}

	public static void setImpacted(NodeInstance instance, boolean impacted) {
		instance.setParameter(IMPACTED, impacted);
	}
}
