package com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode;

import com.garvato.templateeditor.newNodes.model.DefaultNavigationParameterDefinition;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

/**
 * Stores the parameters from the nodes.
 */
public class NoteNavigationParameterDefinition extends DefaultNavigationParameterDefinition {

	/** name of the note name parameter */
	public static final String NOTE_NAME = "noteName"; //$NON-NLS-1$

	/**
	 * @param instance the node instance
	 * @return the note name
	 */
	public static String getNoteName(NodeInstance instance) {
		// Empty string means no note type chosen.
		return instance.getStringParameter(NOTE_NAME);
	}

	/**
	 * Sets the note name
	 * 
	 * @param instance the node instance
	 * @param noteName the note name
	 */
	public static void setNoteName(NodeInstance instance, String noteName) {
		instance.setParameter(NOTE_NAME, noteName);
	}
}
