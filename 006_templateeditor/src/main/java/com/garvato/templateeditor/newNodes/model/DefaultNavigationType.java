package com.garvato.templateeditor.newNodes.model;

public abstract class DefaultNavigationType extends DefaultNodeType {

    public DefaultNavigationType() {
        super();
        // Defaults give an unsorted node in sequence mode rather than merge mode.
        setDefaultParameter(DefaultNavigationParameterDefinition.SORT, false);
        setDefaultParameter(DefaultNavigationParameterDefinition.SEQUENCE_MODE, true);
    }

    /** Valid if the default checks pass and an output metaclass can be computed */
    @Override
    public boolean isValid(NodeInstance instance) {
        // Base checks run first; a navigation node also needs an output metaclass it can compute.
        if (super.isValid(instance) && (instance.computeOutputMetaclass() != null)) {
            return (true);
        }
        return (false);
    }

}
