/*
 * Reads and writes the boolean "external" parameter on a node instance, the key shared by the GUI
 * checkbox, the production behavior and the type's default.
 */
package com.garvato.templateeditor.newNodes.production.FileInsertionNode;

import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.model.NodeParameterDefinition;

public class FileInsertionParameterDefinition extends NodeParameterDefinition {
	public static final String EXTERNAL = "external";

	public static boolean isExternal(NodeInstance instance) {
		return instance.getBooleanParameter(EXTERNAL);
	}

	public static void setExternal(NodeInstance instance, boolean external) {
		instance.setParameter(EXTERNAL, external);
	}
}
