/*
 * Static accessors that read and write a diagram node's parameters on a NodeInstance by string
 * key: the caption, the deprecated paragraph style, and the producing flag that DiagramBehavior
 * sets and returns from endProduction.
 */
package com.garvato.templateeditor.newNodes.production.DiagramNode;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.model.NodeParameterDefinition;

public class DiagramParameterDefinition extends NodeParameterDefinition {

    // NODE CAPTION
    public static final String CAPTION         = "caption";
    /**
     * Its default is set by DiagramType as a Styles.paragraph constant name.
     */
    public static final String PARAGRAPH_STYLE = "paragraphStyle";

    // IS DIAGRAM PRODUCED
    public static final String IS_PRODUCING    = "hasProduced";

    public static String getCaption(NodeInstance instance) {
        return instance.getStringParameter(CAPTION);
    }

    @Deprecated
    public static Styles.paragraph getParagraphStyle(NodeInstance instance) {
        String style = instance.getStringParameter(PARAGRAPH_STYLE);

        try {
            // A name that is not a known constant, or a null value, falls back to Custom carrying
            // the raw stored string.
            return Styles.paragraph.valueOf(style);

        } catch (Exception e) {
            Styles.paragraph ret = Styles.paragraph.Custom;
            ret.setCustomValue(style);

            return ret;
        }
    }

    public static void setCaption(NodeInstance instance, String caption) {
        instance.setParameter(CAPTION, caption);
    }

    @Deprecated
    public static void setParagraphStyle(NodeInstance instance, String paragraphStyle) {
        instance.setParameter(PARAGRAPH_STYLE, paragraphStyle);
    }

    public static void setProducing(NodeInstance instance, boolean value) {
        instance.setParameter(IS_PRODUCING, value);
    }

    public static boolean isProducing(NodeInstance instance) {
        // DiagramType sets this to false by default, so it stays false until a picture is
        // inserted.
        return instance.getBooleanParameter(IS_PRODUCING);
    }

}
