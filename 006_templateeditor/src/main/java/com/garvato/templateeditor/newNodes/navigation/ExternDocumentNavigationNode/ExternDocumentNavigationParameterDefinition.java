package com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode;

import com.garvato.templateeditor.newNodes.model.DefaultNavigationParameterDefinition;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

public class ExternDocumentNavigationParameterDefinition extends DefaultNavigationParameterDefinition {

	/** ExternDocument name property.
	 * The property contains the name of the ExternDocumentType of the desired ExternDocument.
	 */
	public final static String EXTERN_DOCUMENT_NAME = "externDocName";  //$NON-NLS-1$

	/**
	 * Gets the name of the ExternDocument.
	 * @param instance the node instance
	 * @return the name of the ExternDocument
	 */
	public static String getExternDocumentName(NodeInstance instance) {
		// Returns null or an empty string when unset; callers must treat both as "no name".
		return instance.getStringParameter(EXTERN_DOCUMENT_NAME);
	}

	/**
	 * Sets the name of the ExternDocument.
	 * @param instance the node instance
	 * @param docTypeName the name of the ExternDocument
	 */

	public static void setExternDocumentName(NodeInstance instance, String docTypeName) {
		// Stores the type name, not a reference to the type, so renaming a type breaks the match
		// in navigation.
		instance.setParameter(EXTERN_DOCUMENT_NAME, docTypeName);
	}
}
