/*
 * Static accessors that keep the smart-finder settings as named parameters on a NodeInstance,
 * alongside the navigation parameters inherited from DefaultNavigationParameterDefinition. The
 * three stereotypes are read and written as strings and the parent filter as a metaclass. Each
 * getter reads the key its setter writes, and the GUI and the node type share state only through
 * these keys.
 */
package com.garvato.templateeditor.newNodes.navigation.SmartFinderNode;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationParameterDefinition;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

public class SmartFinderParameterDefinition extends DefaultNavigationParameterDefinition {

	/**
	 * Parameter keys. SmartFinderType seeds the three stereotype keys with empty strings, while
	 * the parent-filter metaclass gets no default there.
	 */
	public static final String INPUT_STEREOTYPE = "inputStereotype";
	public static final String OUTPUT_STEREOTYPE = "outputStereotype";
	public static final String PARENT_FILTER_STEREOTYPE = "parentFilterStereotype";
	public static final String PARENT_FILTER_METACLASS = "parentFilterMetaclass";

	public static String getInputStereotype(NodeInstance instance) {
		return instance.getStringParameter(INPUT_STEREOTYPE);
	}

	public static String getOutputStereotype(NodeInstance instance) {
		return instance.getStringParameter(OUTPUT_STEREOTYPE);
	}

	public static Class<? extends IElement> getParentFilterMetaclass(NodeInstance instance) {
		return instance.getElementParameter(PARENT_FILTER_METACLASS);
	}

	public static String getParentFilterStereotype(NodeInstance instance) {
		return instance.getStringParameter(PARENT_FILTER_STEREOTYPE);
	}

	/**
	 * Returns an empty string when no parent-filter metaclass is set, so the GUI can fill its text
	 * field without a null check. Otherwise the metamodel service supplies the metaclass name.
	 */
	public static String getParentFilterMetaclassName(NodeInstance instance) {
		String ret = "";
		Class<? extends IElement> parentFilterMetaclass = getParentFilterMetaclass(instance);
		if (parentFilterMetaclass != null) {
			ret = Modelio.getInstance().getMetamodelService().getMetaclassName(parentFilterMetaclass);
		}
		return ret;

	}

	public static void setInputStereotype(NodeInstance instance, String inputStereotype) {
		instance.setParameter(INPUT_STEREOTYPE, inputStereotype);
	}

	public static void setOutputStereotype(NodeInstance instance, String outputStereotype) {
		instance.setParameter(OUTPUT_STEREOTYPE, outputStereotype);
	}

	public static void setParentFilterMetaclass(NodeInstance instance, Class<? extends IElement> parentFilterMetaclass) {
		instance.setParameter(PARENT_FILTER_METACLASS, parentFilterMetaclass);
	}

	public static void setParentFilterStereotype(NodeInstance instance, String parentFilterStereotype) {
		instance.setParameter(PARENT_FILTER_STEREOTYPE, parentFilterStereotype);
	}

}
