package com.garvato.templateeditor.newNodes.model;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.utils.MetaclassLoader;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * An abstract class for nodes that map all the node concept to real ones
 */
public abstract class DefaultNodeType implements INodeType {

    /**
     * Parameter defaults by name, each stored as a type plus a string form.
     */
    private Map<String, NodeParameterValue> defaults = new HashMap<String, NodeParameterValue>();
    protected Set<Class<? extends INodeType>> possibleParents = new HashSet<Class<? extends INodeType>>();
    private Class<? extends IElement> defaultInputMetaclass = IElement.class;
    private Class<? extends IElement> defaultOutputMetaclass = IElement.class;
    protected ActivationContext context;

    @Override
    public Composite getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager, Composite parent,
            int style) {
        return new DefaultNodeGUI(instance, selectionManager, parent, style);
    }

    @Override
    public abstract INodeBehavior getNodeBehavior();

    /**
     * Return True if valid, e.g. properly connected/configured
     */
    @Override
    public boolean isValid(NodeInstance nodeInstance) {
        // Children
        for (NodeInstance child : nodeInstance.getNewChildren()) {
            if (!child.isValid()) {
                return false;
            }
        }
        // If no valid parent return false (if root no parent)
        Class<? extends IElement> parentMetaclass = nodeInstance.getParentMetaclass();
        Class<? extends IElement> input = nodeInstance.getInputMetaclass();
        // The input must be assignable to or from the parent's metaclass, in either direction;
        // root nodes skip that check but still need both metaclasses non-null.
        if ((parentMetaclass == null) || (input == null)
                || !((parentMetaclass.isAssignableFrom(input)) || (input.isAssignableFrom(parentMetaclass)) || isRoot())) {

            Class<? extends IElement> defaultInput = nodeInstance.getNodeType().getDefaultInputMetaclass();
            // When the input is also incompatible with the type's default input, the node is reset
            // to that default, yet still reported invalid here.
            if ((defaultInput == null) || (input == null)
                    || !((defaultInput.isAssignableFrom(input)) || (input.isAssignableFrom(defaultInput)))) {
                nodeInstance.setInputMetaclass(defaultInput);
            }
            return false;
        }

        // Input validation
        if (nodeInstance.getInputMetaclass() == null) {
            return false;
        }
        // Validate the node below its parent
        return NodeManager.getInstance().isValidNodeBelow(nodeInstance.getParent(), nodeInstance, true);
    }

    @Override
    public void addPossibleParent(Class<? extends INodeType> nodeControlClass) {
        possibleParents.add(nodeControlClass);
    }

    /**
     * Type of the nodes which can be parent of the nodes of this type.
     * 
     * @return Set of handled NodeControl classes;
     */
    @Override
    public final Set<Class<? extends INodeType>> getPossibleParents() {
        // Returns the live set; changes to it change this type's allowed parents.
        return possibleParents;
    }

    @Override
    public abstract Image getIcon();

    @Override
    public abstract String getLabel();

    @Override
    public abstract String getDescription();

    @Override
    public abstract String getDefaultName();

    @Override
    public boolean isRoot() {
        return false;
    }

    @Override
    public boolean isDeletable() {
        return true;
    }

    @Override
    public Map<String, NodeParameterValue> getDefaults() {
        return defaults;
    }

    /** Get the list of parameters names */
    @Override
    public Iterator<String> getParameterList() {
        return defaults.keySet().iterator();
    }

    @Override
    public final Class<? extends IElement> getDefaultOutputMetaclass() {
        return defaultOutputMetaclass;
    }

    @Override
    public final Class<? extends IElement> getDefaultInputMetaclass() {
        return defaultInputMetaclass;
    }

    @Override
    public final void setDefaultOutputMetaclass(Class<? extends IElement> defaultOutputMetaclass) {
        this.defaultOutputMetaclass = defaultOutputMetaclass;
    }

    @Override
    public final void setDefaultInputMetaclass(Class<? extends IElement> defaultInputMetaclass) {
        this.defaultInputMetaclass = defaultInputMetaclass;
    }

    @Override
    public abstract String encodeParameter(String key, Object parameter);

    @Override
    public abstract Object decodeParameter(String key, String value);

    /**
     * Set a default parameter value. Booleans, strings, integers and metaclasses
     * are handled here; any other object is managed by
     * encodeParameter/decodeParameter, two functions of the node class which
     * turn an object into a string and back.
     *
     * It allows to keep your node defaults values in a string.
     *
     * @see #getParameterType(String)
     * @see #getDefaultParameter(String)
     */
    @Override
    public void setDefaultParameter(String name, Object value) {
        // Compute the type
        ParameterTypes type;
        if (value instanceof Boolean) {
            type = ParameterTypes.BOOLEAN;
        } else if (value instanceof String) {
            type = ParameterTypes.STRING;
        } else if (value instanceof Integer) {
            type = ParameterTypes.INTEGER;
        } else if (value instanceof Class) {
            // Only a class based on IElement is classed as METACLASS; any other class is OBJECT.
            if (IElement.class.isAssignableFrom((Class<?>) value)) {
                type = ParameterTypes.METACLASS;
            } else {
                type = ParameterTypes.OBJECT;
            }
        } else {
            type = ParameterTypes.OBJECT;
        }

        // Compute the string
        String stringValue = "";
        switch (type) {
        case STRING:
            stringValue = (String) value;
            break;
        case INTEGER:
            stringValue = value.toString();
            break;
        case BOOLEAN:
            if (value.equals(true)) {
                stringValue = "TRUE";
            } else {
                stringValue = "FALSE";
            }
            break;
        case METACLASS:
            // A metaclass based on IElement is stored by its metamodel name; any other class by
            // its simple name, for example "String".
            if (IElement.class.isAssignableFrom((Class<?>) value)) {
                stringValue = Modelio.getInstance().getMetamodelService().getMetaclassName((Class) value);
            } else {
                stringValue = ((Class<?>) value).getSimpleName();
            }
            break;
        case OBJECT:
            // Any other type relies on the subclass encoder to give a string that decodeParameter
            // can read back.
            stringValue = encodeParameter(name, value);
            break;
        }

        // Update the existing default, or add a new one to the map
        NodeParameterValue paramValue = defaults.get(name);
        // An existing entry is updated in place, so the type may change while the entry object
        // stays the same.
        if (paramValue != null) {
            paramValue.setType(type);
            paramValue.setValue(stringValue);
        } else {
            paramValue = new NodeParameterValue(type, stringValue);
            defaults.put(name, paramValue);
        }
    }

    @Override
    public Object getDefaultParameter(String name) {
        NodeParameterValue paramValue = defaults.get(name);
        if (paramValue != null) {
            String value = paramValue.getValue();

            switch (paramValue.getType()) {
            case STRING:
                return value != null ? value : "";
            case INTEGER:
                // Throws NumberFormatException if the stored text is not an integer.
                return Integer.parseInt(value);
            case BOOLEAN:
                // Any text other than "TRUE", in any case, reads as false, and null text throws.
                return value.equalsIgnoreCase("TRUE");
            case METACLASS:
                Class<? extends IElement> element = MetaclassLoader.getMetaclassFromName(value);
                // An unknown metaclass name falls back to IElement rather than null.
                return element != null ? element : IElement.class;
            case OBJECT:
                return decodeParameter(name, value);
            }
        }
        // An unknown name returns null, not an exception.
        return null;
    }

    /** Defaults are to be considered as fixed props */
    @Override
    public final Set<String> getDefaultsKeys() {
        // The live key set of the defaults map.
        return defaults.keySet();
    }

    @Override
    public ParameterTypes getParameterType(String name) {
        NodeParameterValue parameter = defaults.get(name);
        if (parameter != null) {
            return parameter.getType();
        }
        return null;
    }

    @Override
    public void setContext(ActivationContext activationContext) {
        this.context = activationContext;
    }
}
