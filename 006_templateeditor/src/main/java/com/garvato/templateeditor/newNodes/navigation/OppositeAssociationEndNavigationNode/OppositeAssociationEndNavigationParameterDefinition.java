package com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode;

import com.garvato.templateeditor.newNodes.model.DefaultNavigationParameterDefinition;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

/**
 * The parameters of the OppositeAssociationEndNavigation node
 */
public class OppositeAssociationEndNavigationParameterDefinition extends DefaultNavigationParameterDefinition {
    /**
     * Key under which the navigability flag is stored on the node instance; the type sets its
     * default to false.
     */
    public static final String IS_NAVIGABLE = "isNavigable"; //$NON-NLS-1$

    /**
     * Checks if the class association end navigates only to opposite
     * associations end that are navigable
     * 
     * @param instance
     *            the node instance to check
     * @return if the navigation should only traverse navigable association ends
     */
    public static boolean isNavigable(NodeInstance instance) {
        // Reads the flag stored under IS_NAVIGABLE; the behavior uses it to decide whether to
        // check the start end's navigability.
        return instance.getBooleanParameter(IS_NAVIGABLE);
    }

    /**
     * Sets the value of the isNavigable parameter
     * 
     * @param instance
     *            the OppositeAssociationEndNavigation node instance
     * @param value
     *            the new value
     */
    public static void setNavigable(NodeInstance instance, boolean value) {
        instance.setParameter(IS_NAVIGABLE, value);
    }
}
