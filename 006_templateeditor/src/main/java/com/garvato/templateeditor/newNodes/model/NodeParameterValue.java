package com.garvato.templateeditor.newNodes.model;

/**
 * Defines a "NodeParameter" associated to its "NodeParameterType" discriminator.
 * 
 */
public class NodeParameterValue {
    /**
     * This is the specific type of the parameter
     */
    private ParameterTypes type = null;

    /**
     * string representation of every parameter's possible value.
     */
    private String value = null;

    /**
     * Builds up NodeParameter from given type.
     * @param paramType Actual NodeParameter's type
     * @param value String associated to the given ParameterType that acts as an encoded value.
     */
    public NodeParameterValue(ParameterTypes paramType, String value) {
        // Chains to the empty constructor before filling both fields.
        this();
        type = paramType;
        // The value is always kept as text; NodeInstance's getters parse it back into a typed
        // value.
        this.value = value;
    }

    /**
     * Reads this Parameter's ParameterType.
     * @return ParameterType associated to this NodeParameter.
     */
    public ParameterTypes getType() {
        // Null when built with the empty constructor and never set.
        return type;
    }

    /**
     * Reads this Parameter's value.
     * @return String representation of this Parameter's value.
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets this Parameter's new ParameterType.
     * @param paramType This Parameter's new ParameterType.
     */
    public void setType(ParameterTypes paramType) {
        type = paramType;
    }

    /**
     * Sets this Parameter's new value.
     * @param paramValue This Parameter's newly string-encoded value.
     */
    public void setValue(String paramValue) {
        value = paramValue;
    }

    /**
     * Build an default NodeParameter.
     */
    public NodeParameterValue() {
    }

    /**
     * Used to visualize a NodeParameter's ongoing information.
     * @return Textual representation of this NodeParameter.
     */
    @Override
    public String toString() {
        // A STRING parameter holding abc prints "STRING : abc"; an unset one prints "null : null".
        return type + " : " + value;
    }
}
