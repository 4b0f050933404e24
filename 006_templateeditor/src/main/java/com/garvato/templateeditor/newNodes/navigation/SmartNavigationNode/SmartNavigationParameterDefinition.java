package com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode;

import com.garvato.templateeditor.newNodes.model.DefaultNavigationParameterDefinition;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

/**
 * Parameter definition of smart navigation. Adds three string parameters to the
 * default navigation node : the input stereotype, the relation and the output
 * stereotype.
 * 
 */
public class SmartNavigationParameterDefinition extends DefaultNavigationParameterDefinition {

    /**
     * Parameter keys are the names under which values are stored on a NodeInstance; renaming one
     * orphans values already stored under the old key.
     */
    public static final String INPUT_STEREOTYPE = "inputStereotype"; //$NON-NLS-1$

    public static final String OUTPUT_STEREOTYPE = "outputStereotype"; //$NON-NLS-1$

    public static final String RELATION    = "relation"; //$NON-NLS-1$

    /**
     * Set string parameter for input stereotype selector.
     * 
     * @param instance
     *            the instance that stores this parameter
     * @param inputStereotype
     *            the input stereotype to register
     */
    public static void setInputStereotype(NodeInstance instance, String inputStereotype) {
        // Stored as-is; isValid in SmartNavigationType checks only the relation, so an empty input
        // stereotype still passes.
        instance.setParameter(INPUT_STEREOTYPE, inputStereotype);
    }

    /**
     * Set string parameter for output stereotype selector.
     * 
     * @param instance
     *            the instance that stores this parameter
     * @param outputStereotype
     *            the output stereotype to register
     */
    public static void setOutputStereotype(NodeInstance instance, String outputStereotype) {
        instance.setParameter(OUTPUT_STEREOTYPE, outputStereotype);
    }

    /**
     * Set string parameter for relation selector.
     * 
     * @param instance
     *            the instance that stores this parameter
     * @param relation
     *            the relation to register
     */
    public static void setRelation(NodeInstance instance, String relation) {
        // The relation is the one parameter SmartNavigationType.isValid requires to be non-null
        // and non-empty.
        instance.setParameter(RELATION, relation);
    }

    /**
     * Get value of the input stereotype selection.
     * 
     * @param instance
     *            the instance that stores this parameter
     * @return the String that has been selected
     */
    public static String getInputStereotype(NodeInstance instance) {
        return instance.getStringParameter(INPUT_STEREOTYPE);
    }

    /**
     * Get value of the output stereotype selection.
     * 
     * @param instance
     *            the instance that stores this parameter
     * @return the String that has been selected
     */
    public static String getOutputStereotype(NodeInstance instance) {
        return instance.getStringParameter(OUTPUT_STEREOTYPE);
    }

    /**
     * Get value of the relation selection.
     * 
     * @param instance
     *            the instance that stores this parameter
     * @return the String that has been selected
     */
    public static String getRelation(NodeInstance instance) {
        // May return the empty default set by SmartNavigationType, or null if never set; callers
        // must handle both.
        return instance.getStringParameter(RELATION);
    }
}
