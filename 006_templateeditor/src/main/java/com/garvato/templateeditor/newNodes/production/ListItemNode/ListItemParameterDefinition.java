package com.garvato.templateeditor.newNodes.production.ListItemNode;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.model.NodeParameterDefinition;

/**
 * Static accessors that map a list item node's settings onto the keys set by ListItemType.
 */
public class ListItemParameterDefinition extends NodeParameterDefinition {

	public static final String TEXT = "text";
	public static final String PARAGRAPH_STYLE = "paragraphStyle";
	public static final String CHARACTER_STYLE = "characterStyle";
	public static final String LIST_LEVEL = "listLevel";

	/**
	 * A stored name that is no constant of the enum comes back as Custom carrying the raw string.
	 */
	public static Styles.character getCharacterStyle(NodeInstance instance) {
		String style = instance.getStringParameter(CHARACTER_STYLE);
		try {
			return Styles.character.valueOf(style);
		} catch (Exception e) {
			Styles.character ret = Styles.character.Custom;
			ret.setCustomValue(style);
			return ret;
		}
	}

	public static Styles.paragraph getParagraphStyle(NodeInstance instance) {
		String style = instance.getStringParameter(PARAGRAPH_STYLE);
		try {
			return Styles.paragraph.valueOf(style);
		} catch (Exception e) {
			Styles.paragraph ret = Styles.paragraph.Custom;
			ret.setCustomValue(style);
			return ret;
		}
	}

	public static String getText(NodeInstance instance) {
		return instance.getStringParameter(TEXT);
	}

	public static int getListLevel(NodeInstance instance) {
		return instance.getIntegerParameter(LIST_LEVEL);
	}

	public static void setCharacterStyle(NodeInstance instance, String characterStyle) {
		instance.setParameter(CHARACTER_STYLE, characterStyle);
	}

	public static void setParagraphStyle(NodeInstance instance, String paragraphStyle) {
		instance.setParameter(PARAGRAPH_STYLE, paragraphStyle);
	}

	public static void setText(NodeInstance instance, String text) {
		instance.setParameter(TEXT, text);
	}

	public static void setListLevel(NodeInstance instance, int listLevel) {
		instance.setParameter(LIST_LEVEL, listLevel);
	}
}
