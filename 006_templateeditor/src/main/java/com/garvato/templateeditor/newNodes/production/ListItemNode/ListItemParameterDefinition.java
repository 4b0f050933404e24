package com.garvato.templateeditor.newNodes.production.ListItemNode;

import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphParameterDefinition;

/**
 * Static accessors that map a list item node's settings onto the keys set by ListItemType: the
 * paragraph's text and styles, plus the item's level in the list.
 */
public class ListItemParameterDefinition extends ParagraphParameterDefinition {

	/**
	 * This key shares the parameter map with the inherited paragraph keys.
	 */
	public static final String LIST_LEVEL = "listLevel";

	/**
	 * The editor's spinner stores only values from 1 to 9.
	 */
	public static int getListLevel(NodeInstance instance) {
		return instance.getIntegerParameter(LIST_LEVEL);
	}

	public static void setListLevel(NodeInstance instance, int listLevel) {
		instance.setParameter(LIST_LEVEL, listLevel);
	}
}
