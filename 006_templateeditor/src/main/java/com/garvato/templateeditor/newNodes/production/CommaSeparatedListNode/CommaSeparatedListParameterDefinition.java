/*
 * Adds the three separator parameters of a separated-list node to the style and text keys
 * inherited from CharacterParameterDefinition; all five are strings stored on the same
 * NodeInstance.
 */
package com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode;

import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterParameterDefinition;

public class CommaSeparatedListParameterDefinition extends CharacterParameterDefinition
{
    public static final String END_SEPARATOR = "endSeparator";

    public static final String SEPARATOR = "separator";

    public static final String START_SEPARATOR = "startSeparator";
    
    protected String startSeparator;
    
    /**
     * The getters return the stored string with no conversion here, and the setters overwrite the
     * value under the same key, so what the GUI writes is what production reads.
     */
    public static String getEndSeparator(NodeInstance instance)
    {
        return instance.getStringParameter(END_SEPARATOR);
    }

    public static String getSeparator(NodeInstance instance)
    {
        return instance.getStringParameter(SEPARATOR);
    }

    public static String getStartSeparator(NodeInstance instance)
    {
        return instance.getStringParameter(START_SEPARATOR);
    }


    public static void setEndSeparator(NodeInstance instance, String endSeparator)
    {
        instance.setParameter(END_SEPARATOR, endSeparator);
    }


    public static void setSeparator(NodeInstance instance, String separator)
    {
        instance.setParameter(SEPARATOR, separator);
    }

    public static void setStartSeparator(NodeInstance instance, String startSeparator)
    {
        instance.setParameter(START_SEPARATOR, startSeparator);
    }
}
