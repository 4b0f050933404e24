package com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode;

import com.garvato.templateeditor.newNodes.model.DefaultNavigationParameterDefinition;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

/**
 * Parameter definition of tagged value navigation. Just add one parameter to the
 * default navigation node : the tagged value name (string)
 * 
 */
public class TaggedValueNavigationParameterDefinition extends DefaultNavigationParameterDefinition {

    /**
     * Storage key for the selected tag type name; changing it orphans names stored under the old
     * key.
     */
    public static final String TAGGEDVALUE_NAME    = "taggedValueName"; //$NON-NLS-1$


    /**
     * Get value of the tagged value name selection.
     * 
     * @param instance
     *            the instance that stores this parameter
     * @return the String that has been selected
     */
    public static String getTaggedValueName(NodeInstance instance) {
        // Returns the empty default for a new instance; TaggedValueNavigationBehavior compares tag
        // type names to this value exactly.
        return instance.getStringParameter(TAGGEDVALUE_NAME);
    }

    /**
     * Set string parameter for tagged value name selector.
     * 
     * @param instance
     *            the instance that stores this parameter
     * @param name
     *            the tagged value name to register
     */
    public static void setTaggedValueName(NodeInstance instance, String name) {
        // The name is stored as given; the GUI writes empty when the stored name is not offered.
        instance.setParameter(TAGGEDVALUE_NAME, name);
    }


}
