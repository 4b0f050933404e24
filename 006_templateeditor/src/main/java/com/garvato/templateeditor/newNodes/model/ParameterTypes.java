package com.garvato.templateeditor.newNodes.model;

/**
 * This enumeration declares the list of parameterization types available by default.
 *
 */
public enum ParameterTypes {
    /**
     * The parameter is a {@link String}
     */
    STRING,
    /**
     * The parameter is an {@link Integer}
     */
    INTEGER,
    /**
     * The parameter is a {@link Boolean}
     */
    BOOLEAN,
    /**
     * The parameter is a {@link IElement} metaclass.
     */
    METACLASS, // This parameter is a representation of a metaclass Identifier.
    /**
     * The parameter is any other object, encoded by the node type.
     */
    OBJECT;
}
