package com.garvato.templateeditor.newNodes.model;

/**
 * Contains NodeType specific keys used to define some parameters.
 *
 */
public class NodeParameterDefinition {

    /**
     * This is a keyword used to apply the node's name as a parameter value.
     */
    public static final String NAME = "$Name";

    /**
     * Basic keyword used to set up a parameter value as empty.
     */
    public static final String EMPTY = "";

    /**
     * Basic keyword indicating a NONE parameter value.
     */
    public static final String NONE = "None";

    /**
     * Keyword indicating that no stereotype is selected.
     */
    public static final String NO_STEREOTYPE = "No Stereotype";
}
