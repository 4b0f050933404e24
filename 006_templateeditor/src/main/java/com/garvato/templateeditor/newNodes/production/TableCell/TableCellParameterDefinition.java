/*
 * Typed static accessors over the parameters a table cell node stores on its NodeInstance, used by
 * both the cell panel and the cell behavior. Setters store plain strings, ints and booleans under
 * the key constants. The alignment and style getters turn the stored string back into a Styles
 * enum and fall back when the string is missing or is not a constant name.
 */
package com.garvato.templateeditor.newNodes.production.TableCell;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.model.NodeParameterDefinition;

public class TableCellParameterDefinition extends NodeParameterDefinition {


    public static final String ALIGNMENT =  "alignment";	
    public static final String CHARACTER_STYLE =  "characterStyle";	
    public static final String PARAGRAPH_STYLE =  "paragraphStyle";
	public static final String TEXT = "text";
    public static final String INSERTION_ENABLED = "insertionEnabled";
    public static final String COLUMN_INDEX = "columnIndex";
    
    /**
     * Enum.valueOf throws for a null or unknown name; either case yields LEFT, so this getter
     * never returns null.
     */
    public static Styles.Alignment getAlignment(NodeInstance instance) {
		String style = instance.getStringParameter(ALIGNMENT);
		try{
			return Styles.Alignment.valueOf(style);
		}
		catch (Exception e){
			return Styles.Alignment.LEFT;
		}
    }

     /**
      * A name that is not a character constant, e.g. "MyStyle", comes back as the Custom constant
      * carrying "MyStyle" as its custom value; a null stored value also lands here, giving Custom
      * with a null custom value.
      */
     public static Styles.character getCharacterStyle(NodeInstance instance) {
		String style = instance.getStringParameter(CHARACTER_STYLE);
		try{
			return Styles.character.valueOf(style);
		}
		catch (Exception e){
			Styles.character ret = Styles.character.Custom;
			ret.setCustomValue(style);
			return ret;
		}
    }

    /**
     * The behavior uses this index both to open the cell and to close it.
     */
    public static int getColumnIndex(NodeInstance instance) {
		 return instance.getIntegerParameter(COLUMN_INDEX);
     }

    /**
     * Same fallback as getCharacterStyle, using the paragraph Custom constant.
     */
    public static Styles.paragraph getParagraphStyle(NodeInstance instance) {
		String style = instance.getStringParameter(PARAGRAPH_STYLE);
		try{
			return Styles.paragraph.valueOf(style);
		}
		catch (Exception e){
			Styles.paragraph ret = Styles.paragraph.Custom;
			ret.setCustomValue(style);
			return ret;
		}		
    }

    public static String getText(NodeInstance instance) {
		 return instance.getStringParameter(TEXT);
	 }

    public static boolean isTextInsertionEnabled(NodeInstance instance) {
    	return instance.getBooleanParameter(INSERTION_ENABLED);
    }

    public static void setAlignment(NodeInstance instance, String alignment) {	    	
    	instance.setParameter(ALIGNMENT, alignment);
    }

    public static void setCharacterStyle(NodeInstance instance, String characterStyle) {
          
        instance.setParameter(CHARACTER_STYLE, characterStyle);
    }

    public static void setColumnIndex(NodeInstance instance, int cellIndex) {

         instance.setParameter(COLUMN_INDEX, cellIndex);
    }

    public static void setParagraphStyle(NodeInstance instance, String paragraphStyle) {
          
        instance.setParameter(PARAGRAPH_STYLE, paragraphStyle);
    }

    public static void setText(NodeInstance instance, String text) {

         instance.setParameter(TEXT, text);
    }

    public static void setTextInsertionEnabled(NodeInstance instance, boolean textEnabled) {

        instance.setParameter(INSERTION_ENABLED, textEnabled);
    }
}
