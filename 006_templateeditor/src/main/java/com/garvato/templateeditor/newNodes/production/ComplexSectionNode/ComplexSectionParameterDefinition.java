/*
 * Gives typed, static access to a complex section node's parameters, so the behavior and the
 * editor panel read and write the same keys. Each getter reads from the node instance and each
 * setter stores into it.
 */
package com.garvato.templateeditor.newNodes.production.ComplexSectionNode;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.model.NodeParameterDefinition;

public class ComplexSectionParameterDefinition extends NodeParameterDefinition {

	/**
	 * These keys must stay equal to the names passed to setDefaultParameter in the section types,
	 * or new nodes start without values under them.
	 */
	public final static String NUMBERING = "numbering";

	public final static String SECTION_STYLE = "sectionStyle";

	public final static String ALTERNATIVE_TEXT = "alternativeText";

	public final static String TEXT = "text";

	public final static String START_ON_NEW_PAGE = "startOnNewPage";

	public final static String REMOVE_EMPTY_SECTION = "removeEmptySection";

	
	static public String getAlternativeText(NodeInstance instance) {
		return instance.getStringParameter(ALTERNATIVE_TEXT);
	}

	static public String getParagraphStyle(NodeInstance instance) {
		// Unlike the other getters, this one falls back to the Titre1 style name when the
		// parameter holds null.
		String style = instance.getStringParameter(SECTION_STYLE);
		if (style == null) {
			return Styles.section.Titre1.toString();
		}
		return style;
	}

	static public String getText(NodeInstance instance) {
		return instance.getStringParameter(TEXT);
	}

	static public boolean isNumbering(NodeInstance instance) {
		return instance.getBooleanParameter(NUMBERING);
	}

	/**
	 * True means an empty section is removed, and false means it is kept and filled with the
	 * alternative text.
	 */
	static public boolean isRemoveEmptySection(NodeInstance instance) {
		return instance.getBooleanParameter(REMOVE_EMPTY_SECTION);
	}

	static public boolean isStartOnNewPage(NodeInstance instance) {
		return instance.getBooleanParameter(START_ON_NEW_PAGE);
	}

	static public void setAlternativeText(NodeInstance instance, String alternativeText) {
		instance.<String>setParameter(ALTERNATIVE_TEXT, alternativeText);
	}

	static public void setNumbering(NodeInstance instance, boolean numbering) {
		instance.<Boolean>setParameter(NUMBERING, numbering);
	}

	/**
	 * The value is stored under the sectionStyle key and may be a relative entry such as "Titre
	 * n+1" or a concrete style name.
	 */
	static public void setParagraphStyle(NodeInstance instance, String paragraphStyle) {
		instance.<String>setParameter(SECTION_STYLE, paragraphStyle);
	}

	static public void setRemoveEmptySection(NodeInstance instance, boolean removeEmptyParagraph) {
		instance.<Boolean>setParameter(REMOVE_EMPTY_SECTION, removeEmptyParagraph);
	}

	static public  void setStartOnNewPage(NodeInstance instance, boolean startOnNewPage) {
		instance.<Boolean>setParameter(START_ON_NEW_PAGE, startOnNewPage);
	}

	static public void setText(NodeInstance instance, String text) {
		instance.setParameter(TEXT, text);
	}

}
