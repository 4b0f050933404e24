/*
 * Stores which kind of model root a root navigation node starts from, as the enum constant's name
 * in the node's "RootKind" string parameter, and keeps the node's output metaclass in step with
 * that kind. Writes go through the public enum setter, which saves the name and then sets the
 * matching metaclass. Reads turn the saved name back into a constant.
 */
package com.garvato.templateeditor.newNodes.navigation.RootNavigationNode;

import com.garvato.modelio.api.model.analyst.IDictionary;
import com.garvato.modelio.api.model.analyst.IPropertySet;
import com.garvato.modelio.api.model.analyst.IPropertyType;
import com.garvato.modelio.api.model.analyst.IRequirementContainer;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationParameterDefinition;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

public class RootNavigationParameterDefinition extends DefaultNavigationParameterDefinition {
    public static final String ROOT_KIND = "RootKind";

    /**
     * Kept private so that a kind string is never stored without the public overload also updating
     * the output metaclass.
     */
    private static void setKind(NodeInstance instance, String query) {
        instance.setParameter(ROOT_KIND, query);
    }

    public static RootKind getKind(NodeInstance instance) {
        String direction = instance.getStringParameter(ROOT_KIND);
        // Enum.valueOf throws IllegalArgumentException when the stored text is not exactly a
        // constant's name, and NullPointerException when it is null.
        return RootKind.valueOf(direction);
    }

    public static void setKind(NodeInstance instance, RootKind direction) {
        // RootKind does not override toString, so this stores the constant name (for example
        // "GOAL"), which getKind reads back with valueOf.
        setKind(instance, direction.toString());
        // REQUIREMENT, GOAL and BUSINESS_RULE all map to IRequirementContainer, so the metaclass
        // alone cannot tell them apart; only the stored kind string does.
        switch (direction) {
        case MODEL:
            instance.setOutputMetaclass(IPackage.class);
            break;
        case REQUIREMENT:
            instance.setOutputMetaclass(IRequirementContainer.class);
            break;
        case GOAL:
            instance.setOutputMetaclass(IRequirementContainer.class);
            break;
        case BUSINESS_RULE:
            instance.setOutputMetaclass(IRequirementContainer.class);
            break;
        case DICTIONARY:
            instance.setOutputMetaclass(IDictionary.class);
            break;
        case PROPERTY_SET:
            instance.setOutputMetaclass(IPropertySet.class);
            break;
        case PROPERTY_TYPE:
            instance.setOutputMetaclass(IPropertyType.class);
            break;
        default:
            break;
        }
    }

    enum RootKind {
        MODEL, REQUIREMENT, GOAL, BUSINESS_RULE, DICTIONARY, PROPERTY_SET, PROPERTY_TYPE
    }

}
