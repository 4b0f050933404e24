/*
 * Reads and writes a table node's settings as named parameters on a NodeInstance, so the table's
 * state lives in the instance's parameter store and not in fields. Each getter pairs with a setter
 * over the same key. Alignment and style are stored as text and turned into Styles enums on read,
 * with a fallback when the text names no constant. Header titles use one key per index, and their
 * count follows the nbLines parameter.
 */
package com.garvato.templateeditor.newNodes.production.TableNode;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.model.NodeParameterDefinition;

import java.util.AbstractList;
import java.util.ArrayList;

public class TableParameterDefinition extends NodeParameterDefinition {

	public final static String CAPTION = "caption";

	public final static String HEADER_ALIGNMENT = "headerAlignment";

	public final static String HORIZONTAL = "horizontal";

	public final static String NB_LINES = "nbLines";

	public final static String TABLE_ALIGNMENT = "tableAlignment";

	public final static String TABLE_WITH_HEADER = "tableWithHeader";
	
	public final static String TABLE_STYLE = "tableStyle";

	
	public final static String HEADER_TITLE = "headerTitle";

	public static String getCaption(NodeInstance instance) {
		return instance.getStringParameter(CAPTION);
	}

	/**
	 * Null, or text that names no Alignment constant, makes valueOf throw, and the catch returns
	 * LEFT.
	 */
	public static Styles.Alignment getHeaderAlignment(NodeInstance instance) {
		String style = instance.getStringParameter(HEADER_ALIGNMENT);

		try {
			return Styles.Alignment.valueOf(style);
		} catch (Exception e) {
			return Styles.Alignment.LEFT;
		}

	}

	/**
	 * Keys run headerTitle0, headerTitle1 and so on. A missing title is stored as the empty string
	 * before it is returned, so reading also fills the instance.
	 */
	public static String getHeaderTitle(NodeInstance instance, int index) {
		String key = HEADER_TITLE + index;
		String headerTitle = instance.getStringParameter(key);
		if (headerTitle == null) {
			headerTitle = "";
			instance.setParameter(key, headerTitle);
		}
		return headerTitle;

	}
	
	/**
	 * Builds a list of exactly nbLines titles, for indices 0 to nbLines - 1. Each is read through
	 * getHeaderTitle, so missing entries come back as empty strings and are also written into the
	 * instance.
	 */
	public static AbstractList<String> getHeaderTitles(NodeInstance instance){
		int size = TableParameterDefinition.getNbLines(instance);
		ArrayList<String> ret = new ArrayList<String>(size);

		for (int i =0; i<size; i++){
			ret.add(TableParameterDefinition.getHeaderTitle(instance, i));
		}
		return ret;
		
	}
	public static void setHeaderTitle(NodeInstance instance, int index, String title) {
		String key = HEADER_TITLE + index;
		instance.setParameter(key, title);
	}

	public static int getNbLines(NodeInstance instance) {
		return instance.getIntegerParameter(NB_LINES);
	}

	/**
	 * A stored name that matches no Styles.table constant, null included, is returned as Custom
	 * with the raw text set as its custom value.
	 */
	public static Styles.table getTableStyle(NodeInstance instance) {
		String style = instance.getStringParameter(TABLE_STYLE);	
	
		try {
			return Styles.table.valueOf(style);
		} catch (Exception e) {
			Styles.table ret = Styles.table.Custom;
			ret.setCustomValue(style);
			return ret;
		}

	}
	
	public static  Styles.Alignment getTableAlignment(NodeInstance instance) {
		String style = instance.getStringParameter(TABLE_ALIGNMENT);

		try {
			return Styles.Alignment.valueOf(style);
		} catch (Exception e) {
			return Styles.Alignment.LEFT;
		}

	}

	public static boolean isHorizontal(NodeInstance instance) {
		return instance.getBooleanParameter(HORIZONTAL);
	}

	public static boolean isTableWithHeader(NodeInstance instance) {
		return instance.getBooleanParameter(TABLE_WITH_HEADER);
	}

	public static void setCaption(NodeInstance instance, String caption) {
		instance.setParameter(CAPTION, caption);
	}

	public static void setHeaderAlignment(NodeInstance instance, String alignment) {
		instance.setParameter(HEADER_ALIGNMENT, alignment);
	}

	public static void setHorizontal(NodeInstance instance, boolean horizontal) {
		instance.setParameter(HORIZONTAL, horizontal);
	}

	public static void setNbLines(NodeInstance instance, int nbLines) {
		instance.setParameter(NB_LINES, nbLines);

	}

	/**
	 * Removes every hyphen before storing, so "Tableau-Normal" becomes "TableauNormal" and can
	 * match an enum name in getTableStyle.
	 */
	public static void setTableStyle(NodeInstance instance, String tableStyle) {
		String style;
		if (tableStyle.indexOf("-")!= -1)
			style = tableStyle.replaceAll("-", "");
		else 
			style = tableStyle;
		instance.setParameter(TABLE_STYLE, style);
	}
	
	public static void setTableAlignment(NodeInstance instance, String tableAlignment) {
		instance.setParameter(TABLE_ALIGNMENT, tableAlignment);

	}

	public static void setTableWithHeader(NodeInstance instance, boolean tableWithHeader) {
		instance.setParameter(TABLE_WITH_HEADER, tableWithHeader);

	}
	
	/**
	 * Writes only the first min(nbLines, titles.size()) titles. With nbLines 3 and five titles,
	 * indices 0 to 2 are set. With one title, indices 1 and 2 keep their old values.
	 */
	public static void setHeaderTitles(NodeInstance instance, AbstractList<String> titles){
		int size = TableParameterDefinition.getNbLines(instance);
		for (int i =0; i<size && i<titles.size(); i++)
			TableParameterDefinition.setHeaderTitle(instance, i, titles.get(i));
	}

}
