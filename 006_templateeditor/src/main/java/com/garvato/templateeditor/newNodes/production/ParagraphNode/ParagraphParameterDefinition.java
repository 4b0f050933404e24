/*
 * Static accessors that read and write a paragraph node's settings on a NodeInstance under fixed
 * string keys, so the panel, the type's defaults and other callers share the same key names.
 * Styles are stored as plain strings, and the getters turn them back into Styles enum constants. A
 * name with no matching constant becomes the Custom constant carrying the raw text.
 */
package com.garvato.templateeditor.newNodes.production.ParagraphNode;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.model.NodeParameterDefinition;

public class ParagraphParameterDefinition extends NodeParameterDefinition {

	public static final String CHARACTER_STYLE = "characterStyle";
	public static final String PARAGRAPH_STYLE = "paragraphStyle";
	public static final String TEXT = "text";
	public static final String REMOVE_EMPTY_PARAGRAPH = "removeEmptyParagraph";
	public static final String LAST_PRODUCTION_COUNT = "lastProductionCount";

	public static Styles.character getCharacterStyle(NodeInstance instance) {
		String style = instance.getStringParameter(CHARACTER_STYLE);
		// valueOf throws for an unknown name or a null string, and the catch handles both. For
		// example, a stored "MyStyle" yields Custom with custom value "MyStyle".
		try {
			return Styles.character.valueOf(style);
		} catch (Exception e) {
			// Custom is one shared enum constant, so the value set here is seen by every holder of
			// it and replaced on the next fallback.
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
			// Same fallback as the character style: the single Custom constant is given the
			// unmatched string.
			Styles.paragraph ret = Styles.paragraph.Custom;
			ret.setCustomValue(style);
			return ret;
		}
	}

	public static String getText(NodeInstance instance) {
		return instance.getStringParameter(TEXT);
	}

	public static boolean isRemoveEmptyParagraph(NodeInstance instance) {
		// The flag is read from the node's parameters as a boolean, and ParagraphType sets its
		// default to false.
		return instance.getBooleanParameter(REMOVE_EMPTY_PARAGRAPH);
	}

	public static void setCharacterStyle(NodeInstance instance, String characterStyle) {
		instance.setParameter(CHARACTER_STYLE, characterStyle);
	}

	public static void setParagraphStyle(NodeInstance instance, String paragraphStyle) {
		instance.setParameter(PARAGRAPH_STYLE, paragraphStyle);
	}

	public static void setRemoveEmptyParagraph(NodeInstance instance, boolean removeEmptyParagraph) {
		instance.setParameter(REMOVE_EMPTY_PARAGRAPH, removeEmptyParagraph);
	}

	public static void setText(NodeInstance instance, String text) {
		instance.setParameter(TEXT, text);
	}

	public static int getLastProductionCount(NodeInstance instance) {
		// Reads an integer parameter that none of the setters used by the editing panel writes.
		return instance.getIntegerParameter(LAST_PRODUCTION_COUNT);
	}

	public static void setLastProductionCount(NodeInstance instance, int count) {
		instance.setParameter(LAST_PRODUCTION_COUNT, count);
	}

}
