/*
 * Reads and writes the two string parameters of a simple navigation node: the relation key, which
 * drives the combo label and the validity check, and the class name of the navigator that the
 * behavior loads and runs.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode;

import com.garvato.templateeditor.newNodes.model.DefaultNavigationParameterDefinition;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

public class SimpleNavigationParameterDefinition extends DefaultNavigationParameterDefinition {
    
	public static final String RELATION = "relation";
	public static final String IMPL = "impl";

    //*! relation parameter
    public static String getRelation(NodeInstance instance) {
        return instance.getStringParameter(RELATION);
    }
    
    public static void setRelation(NodeInstance instance, String value) {
        instance.setParameter(RELATION, value);
    }
    
    public static void setImpl(NodeInstance instance, String value) {
        instance.setParameter(IMPL, value);
    }
    
    public static String getImpl(NodeInstance instance) {
        return instance.getStringParameter(IMPL);
    }
}
