/*
 * Static accessors read and write section settings stored as named parameters on a NodeInstance,
 * so callers never spell the keys themselves. Each key constant pairs with a getter and a setter
 * that go through the instance's typed getStringParameter, getBooleanParameter,
 * getIntegerParameter or setParameter calls. The values live on the instance, not here, and
 * SectionType seeds most of these keys with defaults when a section type is built. Only the
 * paragraph style getter supplies its own fallback when the stored value is null.
 */
package com.garvato.templateeditor.newNodes.production.SectionNode;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.model.NodeParameterDefinition;

public class SectionParameterDefinition extends NodeParameterDefinition {

	/**
	 * Each string is the name under which a value is stored on the instance, so changing one
	 * changes which stored value the matching getter and setter reach.
	 */
	public static final String NUMBERING = "numbering"; //$NON-NLS-1$
	public static final String SECTION_STYLE = "sectionStyle"; //$NON-NLS-1$
	public static final String ALTERNATIVE_TEXT = "alternativeText"; //$NON-NLS-1$
	public static final String TEXT = "text"; //$NON-NLS-1$
	public static final String START_ON_NEW_PAGE = "startOnNewPage"; //$NON-NLS-1$
	public static final String REMOVE_EMPTY_SECTION = "removeEmptySection"; //$NON-NLS-1$
	public static final String LAST_PRODUCTION_COUNT = "lastProductionCount"; //$NON-NLS-1$
	public static final String SHOW_ICON = "showIcon"; //$NON-NLS-1$

	public static String getAlternativeText(NodeInstance instance) {
		return instance.getStringParameter(ALTERNATIVE_TEXT);
	}

	/**
	 * Reads the SECTION_STYLE key, the same key setParagraphStyle writes. A null value, for
	 * example on an instance where the parameter was never set, yields the Titre1 section style as
	 * a string, which is also the default SectionType registers.
	 */
	public static String getParagraphStyle(NodeInstance instance) {
		String style = instance.getStringParameter(SECTION_STYLE);
		if (style == null) {
			return Styles.section.Titre1.toString();
		} else {
			return style;
		}
	}

	public static String getText(NodeInstance instance) {
		return instance.getStringParameter(TEXT);
	}

	public static boolean isNumbering(NodeInstance instance) {
		return instance.getBooleanParameter(NUMBERING);
	}


	public static boolean isRemoveEmptySection(NodeInstance instance) {
		return instance.getBooleanParameter(REMOVE_EMPTY_SECTION);
	}

	public static boolean isStartOnNewPage(NodeInstance instance) {
		return instance.getBooleanParameter(START_ON_NEW_PAGE);
	}

	public static void setAlternativeText(NodeInstance instance, String alternativeText) {
		instance.setParameter(ALTERNATIVE_TEXT, alternativeText);
	}

	public static void setNumbering(NodeInstance instance, boolean numbering) {
		instance.setParameter(NUMBERING, numbering);
	}

	public static void setParagraphStyle(NodeInstance instance, String paragraphStyle) {
		instance.setParameter(SECTION_STYLE, paragraphStyle);
	}

	public static void setRemoveEmptySection(NodeInstance instance, boolean removeEmptyParagraph) {
		instance.setParameter(REMOVE_EMPTY_SECTION, removeEmptyParagraph);
	}

	public static void setStartOnNewPage(NodeInstance instance, boolean startOnNewPage) {
		instance.setParameter(START_ON_NEW_PAGE, startOnNewPage);
	}

	public static void setText(NodeInstance instance, String text) {
		instance.setParameter(TEXT, text);
	}

	/**
	 * Unlike the other keys, this one gets no default value in SectionType's constructor.
	 */
	public static int getLastProductionCount(NodeInstance instance) {
		return instance.getIntegerParameter(LAST_PRODUCTION_COUNT);
	}

	public static void setLastProductionCount(NodeInstance instance, int count) {
		instance.setParameter(LAST_PRODUCTION_COUNT, count);
	}
	
	public static boolean isShowIcon(NodeInstance instance) {
		return instance.getBooleanParameter(SHOW_ICON);
	}
	
	public static void setShowIcon(NodeInstance instance, boolean value) {
		instance.setParameter(SHOW_ICON, value);
	}
	
}
