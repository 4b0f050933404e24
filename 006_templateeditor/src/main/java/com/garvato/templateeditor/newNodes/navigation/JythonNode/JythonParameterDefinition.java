package com.garvato.templateeditor.newNodes.navigation.JythonNode;

import com.garvato.templateeditor.newNodes.model.DefaultNavigationParameterDefinition;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

/**
 * Stores the parameters from the nodes.
 * 
 */
public class JythonParameterDefinition extends DefaultNavigationParameterDefinition {

	/** name of the jythonCode parameter */
	public static final String JYTHON_CODE = "jythonCode"; //$NON-NLS-1$

	/**
	 * @param instance the node instance
	 * @return the jythonCode
	 */
	public static String getCode(NodeInstance instance) {
		// May return null if the parameter was never set and no default exists.
		return instance.getStringParameter(JYTHON_CODE);
	}

	/**
	 * Sets the jythonCode
	 * 
	 * @param instance the node instance
	 * @param inputStereotype the Jython code
	 */
	public static void setCode(NodeInstance instance, String inputStereotype) {
		instance.setParameter(JYTHON_CODE, inputStereotype);
	}
}
