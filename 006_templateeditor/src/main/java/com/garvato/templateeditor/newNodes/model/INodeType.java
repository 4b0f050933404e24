package com.garvato.templateeditor.newNodes.model;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * Defines basic types and operations for behaviors
 * 
 */
public interface INodeType {

    /**
     * Builds the parameter Management GUI for this node
     * @param node The target node.
     * @param manager the selection manager.
     * @param parent Parent composite
     * @param style GUI rendering style
     * 
     * @return parameter edition panel
     */
    Composite getNodeGUI(NodeInstance node, ITemplateNodeSelectionManager manager, Composite parent, int style);

    /**
     * Returns the behavior attached to the current node type.
     * @return {@link INodeBehavior} instance.
     */
    INodeBehavior getNodeBehavior();

    /**
     * 
     * @param node updated NodeType
     * @return true if node is valid, otherwise, false
     */
    boolean isValid(NodeInstance node);

    /**
     * Adds a possible parent for the current node type
     * @param parentType possible parent
     */
    void addPossibleParent(Class<? extends INodeType> parentType);

    /**
     * @return Set of valid parent NodeType
     */
    Set<Class<? extends INodeType>> getPossibleParents();

    /**
     * @return Icon to associate with this NodeType
     */
    Image getIcon();

    /**
     * @return Label for this NodeType
     */
    String getLabel();

    /**
     * @return Description for this NodeType
     */
    String getDescription();

    /**
     * This is the default name handled in the document factory when no other is given explicitly.
     * @return default name.
     */
    String getDefaultName();

    /**
     * @return true if associated node can act as a root node
     */
    boolean isRoot();

    /**
     * Used to prevent deletion for certain nodes.
     * @return false if node can't be deleted.
     */
    boolean isDeletable();

    /**
     * Returns the default values for the node type's parameters.
     * @return a map of values.
     */
    Map<String, NodeParameterValue> getDefaults();

    /**
     * Iterates through the registered Parameters.
     * @return an Iterator to the parameter.
     */
    Iterator<String> getParameterList();

    /**
     * Computes the default output metaclass of the node type.
     * @return the default output {@link IElement}-derived metaclass.
     */
    Class<? extends IElement> getDefaultOutputMetaclass();

    /**
     * Computes the default input metaclass of the node type.
     * @return the default input {@link IElement}-derived metaclass.
     */
    Class<? extends IElement> getDefaultInputMetaclass();

    /**
     * Sets the default output metaclass of the node type.
     * @param metaclass the {@link IElement}-derived metaclass to set as the default.
     */
    void setDefaultOutputMetaclass(Class<? extends IElement> metaclass);

    /**
     * Sets the default input metaclass of the node type.
     * @param metaclass the {@link IElement}-derived metaclass to set as the default.
     */
    void setDefaultInputMetaclass(Class<? extends IElement> metaclass);

    /**
     * Encodes an object-derived parameter into a string.
     * @param key the key name of the parameter.
     * @param value the parameter's value.
     * @return the string encoded of the parameter.
     */
    String encodeParameter(String key, Object value);

    /**
     * Decodes an encoded parameter from a string.
     * @param key the key name of the parameter.
     * @param value the string value of the parameter.
     * @return the decoded object representing the parameter.
     */
    Object decodeParameter(String key, String value);

    /**
     * Sets default parameters values.
     * @param string Key.
     * @param value Default value.
     */
    void setDefaultParameter(String string, Object value);

    /**
     * Gets a parameter from the defaults.
     * @param key the parameter's key.
     * @return the parameter's value in the info.
     */
    Object getDefaultParameter(String key);

    /**
     * Gets all the default's keys.
     * @return the keys of the parameters found in the node type.
     */
    Set<String> getDefaultsKeys();

    /**
     * Gets the currently used parameter types.
     * @param paramName the parameter's name.
     * @return the parameter's type.
     */
    ParameterTypes getParameterType(String paramName);

    /**
     * Sets the actual Context used for generation.
     * @param targetContext generation context.
     */
    void setContext(ActivationContext targetContext);

}
