/*
 * Static accessors that store and read filter settings as named parameters on a `NodeInstance`.
 * The editor GUI is the writer and the generation behavior is the reader. The input metaclass
 * itself lives on the instance, not here. Getters add defaults where callers need a non-null
 * value: a missing name filter reads as `""`, and a missing parent metaclass gives an empty
 * display name.
 */
package com.garvato.templateeditor.newNodes.navigation.FilterNode;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationParameterDefinition;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

public class FilterParameterDefinition
        extends DefaultNavigationParameterDefinition
{

    /**
     * Parameter keys. `FilterType` seeds three of them with `""`; the parent metaclass key gets no
     * default, so it reads as null until one is chosen.
     */
    public static final String INPUT_STEREOTYPE = "inputStereotype";

    public static final String INPUT_NAME_FILTER = "nameFilter";

    public static final String PARENT_FILTER_STEREOTYPE = "parentFilterStereotype";

    public static final String PARENT_FILTER_METACLASS = "parentFilterMetaclass";

    public static final void setParentFilterMetaclass(NodeInstance instance, Class<? extends IElement> parentFilterMetaclass)
    {
        instance.setParameter(PARENT_FILTER_METACLASS, parentFilterMetaclass);
    }

    public static String getInputStereotype(NodeInstance instance)
    {
        return instance.getStringParameter(INPUT_STEREOTYPE);
    }

    /**
     * Turning null into `""` lets callers call `equals`, `matches` and `Text.setText` directly.
     */
    public static String getNameFilter(NodeInstance instance)
    {
        String ret = instance.getStringParameter(INPUT_NAME_FILTER);
        if (ret == null)
            ret = "";
        return ret;
    }

    public static Class<? extends IElement> getParentFilterMetaclass(NodeInstance instance)
    {
        return instance.getElementParameter(PARENT_FILTER_METACLASS);
    }

    public static String getParentFilterStereotype(NodeInstance instance)
    {
        return instance.getStringParameter(PARENT_FILTER_STEREOTYPE);
    }

    /**
     * An empty string when no parent metaclass is set. Otherwise the metamodel service supplies
     * the metaclass name shown in the parent text field.
     */
    public static String getParentFilterMetaclassName(NodeInstance instance)
    {
        String ret = "";
        Class<? extends IElement> parentFilterMetaclass = getParentFilterMetaclass(instance);
        if (parentFilterMetaclass != null)
            ret = Modelio.getInstance().getMetamodelService().getMetaclassName(parentFilterMetaclass);
        return ret;
    }

    public static void setInputStereotype(NodeInstance instance, String inputStereotype)
    {
        instance.setParameter(INPUT_STEREOTYPE, inputStereotype);
    }

    public static void setNameFilter(NodeInstance instance, String nameFilter)
    {
        instance.setParameter(INPUT_NAME_FILTER, nameFilter);
    }

    public static void setParentFilterStereotype(NodeInstance instance, String parentFilterStereotype)
    {
        instance.setParameter(PARENT_FILTER_STEREOTYPE, parentFilterStereotype);
    }

}
