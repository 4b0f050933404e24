/*
 * Reads and writes the two list node parameters, the list style name and the start flag, which are
 * stored as named parameters on a node instance.
 */
package com.garvato.templateeditor.newNodes.production.ListNode;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.model.NodeParameterDefinition;

public class ListParameterDefinition extends NodeParameterDefinition {

    public static final String START = "start";
    public static final String LIST_STYLE = "listStyle";

    /**
     * A name that matches a Styles.list constant gives that constant. Any other value, including
     * null, makes valueOf throw and falls back to Custom, with the stored string as its custom
     * value. Custom is one shared enum constant, so each fallback overwrites the value seen by
     * every holder of it.
     */
    public static Styles.list getListStyle(NodeInstance instance) {
        String style = instance.getStringParameter(LIST_STYLE);
        try {
            return Styles.list.valueOf(style);
        }
        catch (Exception e) {
            Styles.list ret = Styles.list.Custom;
            ret.setCustomValue(style);
            return ret;
        }
    }

    public static boolean isStart(NodeInstance instance) {
        return instance.getBooleanParameter(START);
    }

    public static void setListStyle(NodeInstance instance, String s) {
        instance.setParameter(LIST_STYLE, s);
    }

    public static void setStart(NodeInstance instance, boolean b) {
        instance.setParameter(START, b);
    }
}
