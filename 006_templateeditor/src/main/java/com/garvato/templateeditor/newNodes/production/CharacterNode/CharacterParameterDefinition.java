/*
 * Names and accesses the two string parameters a character node stores on its NodeInstance, its
 * character style and its text, and turns the stored style name into a Styles.character value on
 * read.
 */
package com.garvato.templateeditor.newNodes.production.CharacterNode;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.model.NodeParameterDefinition;

public class CharacterParameterDefinition extends NodeParameterDefinition
{
    public static final String CHARACTER_STYLE = "characterStyle";
    public static final String TEXT = "text";


    public static Styles.character getCharacterStyle(NodeInstance instance)
    {
        String style = instance.getStringParameter(CHARACTER_STYLE);
        try
        {
            // A name that is not an enum constant, or a null value, makes valueOf throw. The raw
            // string is then kept as a Custom style: "None" gives None, while an unknown name
            // gives Custom carrying that name.
            return Styles.character.valueOf(style);
        }
        catch(Exception e)
        {
            Styles.character ret = Styles.character.Custom;
            ret.setCustomValue(style);
            return ret;        
        }
    }

    public static String getText(NodeInstance instance)
    {
        return instance.getStringParameter(TEXT);
    }


    public static void setCharacterStyle(NodeInstance instance, String characterStyle)
    {
        instance.setParameter(CHARACTER_STYLE, characterStyle);
    }


    public static void setText(NodeInstance instance, String text)
    {
        instance.setParameter(TEXT, text);
    }
}
