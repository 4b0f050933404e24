package com.garvato.templateeditor.newNodes.model;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.utils.MetaclassLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Node instance is created either in an existing template when opened, or created in the Template Editor when edited and saved.
 * 
 */
public final class NodeInstance {

    /**
     * This is the name of this node
     */
    private String name = null;

    /**
     * Direct parent node
     */
    private NodeInstance parent = null;

    /**
     * @deprecated Direct child nodes, use getter instead.
     */
    @Deprecated
    public List<NodeInstance> children = new ArrayList<NodeInstance>();

    /**
     * Current child storage; the deprecated list is moved into it by the first getNewChildren call
     * that finds this array empty.
     */
    public NodeInstance[] newChildren = new NodeInstance[0];

    /**
     * set when this node produces a bookmark
     */
    private boolean isBookmark = false;

    /**
     * Type of this node
     */
    private INodeType nodeType;

    /**
     * associated node values
     */
    private Map<String, NodeParameterValue> values = new HashMap<String, NodeParameterValue>();

    /**
     * Class name of the node type
     */
    private String typeClass;

    /**
     * The description of this node
     */
    private String description = null;

    /**
     * Null means not yet resolved; computeOutputMetaclass fills it lazily.
     */
    private Class<? extends IElement> outputMetaclass;

    /**
     * Filled lazily by getInputMetaclass in the same way.
     */
    private Class<? extends IElement> inputMetaclass;

    /**
     * Sets this NodeInstance's name.
     * @param name the node's name used to represent it.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets this NodeInstance's name.
     * @return The node's name used to represent it.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the new parent node, or null if no parent node.
     * @param parent the nodeInstance parent.
     */
    public void setParent(NodeInstance parent) {
        this.parent = parent;
    }

    /**
     * The array is rebuilt on every change rather than edited in place, so an array obtained
     * earlier from getNewChildren keeps the old content.
     */
    public void addChildren(NodeInstance myInstance) {
        // The parent is set first so the new child's getId resolves against this node.
        myInstance.setParent(this);
        List<NodeInstance> tmpList = new ArrayList<NodeInstance>(Arrays.asList(newChildren));
        tmpList.add(myInstance);
        newChildren = tmpList.toArray(new NodeInstance[0]);
    }

    /**
     * Only the first occurrence is removed, and an absent node leaves the array unchanged. The
     * removed node keeps its parent, so its getId then returns 0.
     */
    public void removeChildren(NodeInstance myInstance) {
        List<NodeInstance> tmpList = new ArrayList<NodeInstance>(Arrays.asList(newChildren));
        tmpList.remove(myInstance);
        newChildren = tmpList.toArray(new NodeInstance[0]);
    }

    /**
     * position is a 1-based rank as returned by getId and must lie between 1 and the child count.
     * Adding to three children at position 2 appends the node as 4th, then moves it up twice.
     */
    public void addChildren(NodeInstance myInstance, int position) {
        addChildren(myInstance);
        while (myInstance.getId() != position) {
            if (myInstance.getId() > position) {
                moveChildUp(myInstance);
            } else {
                moveChildDown(myInstance);
            }
        }
    }

    /**
     * myInstance must be a child of this node; the last child stays where it is.
     */
    public void moveChildDown(NodeInstance myInstance) {
        List<NodeInstance> tmpList = new ArrayList<NodeInstance>(Arrays.asList(newChildren));
        int index = tmpList.indexOf(myInstance);
        // Echange avec l'élément suivant
        if (index < tmpList.size() - 1) {
            NodeInstance tmp = tmpList.get(index + 1);
            tmpList.set(index + 1, myInstance);
            tmpList.set(index, tmp);
        }
        newChildren = tmpList.toArray(new NodeInstance[0]);
    }

    /**
     * The first child, or a node that is not a child, stays where it is.
     */
    public void moveChildUp(NodeInstance myInstance) {
        List<NodeInstance> tmpList = new ArrayList<NodeInstance>(Arrays.asList(newChildren));
        int index = tmpList.indexOf(myInstance);
        // Echange avec l'élément précédent
        if (index > 0) {
            NodeInstance tmp = tmpList.get(index - 1);
            tmpList.set(index - 1, myInstance);
            tmpList.set(index, tmp);
        }
        newChildren = tmpList.toArray(new NodeInstance[0]);
    }

    /**
     * Rank of this node among its parent's children (1-based), or 0 without parent.
     * @return its rank in the tree.
     */
    public int getId() {
        if (parent != null) {
            // indexOf gives -1 for a node missing from its parent's children, so the rank is then
            // 0.
            return Arrays.asList(parent.getNewChildren()).indexOf(this) + 1;
        }
        return 0;

    }

    /**
     * This returns all children of this node.
     * @return a list of children.
     */
    public NodeInstance[] getNewChildren() {
        // One-way migration: the deprecated list becomes null afterwards, even when it was empty,
        // so getChildren then returns null.
        if ((newChildren.length == 0) && (children != null)) {
            newChildren = children.toArray(new NodeInstance[0]);
            children = null;
        }
        return newChildren;
    }

    /**
     * Sets the children of this node to the new given array.
     * @param newChildren this node's new array of children.
     */
    public void setNewChildren(NodeInstance[] newChildren) {
        // The given array is used as is, not copied.
        this.newChildren = newChildren;
    }

    /**
     * This returns all children of this node.
     * @return a list of children.
     * @deprecated use {@link #getNewChildren()} instead.
     */
    @Deprecated
    public List<NodeInstance> getChildren() {
        return children;
    }

    /**
     * Sets the children of this node to the new given list.
     * @param newChildren this node's new list of children.
     * @deprecated use {@link #setNewChildren(NodeInstance[])} instead.
     */
    @Deprecated
    public void setChildren(List<NodeInstance> newChildren) {
        // Writes only the array; the deprecated list keeps its old content.
        this.newChildren = newChildren.toArray(new NodeInstance[0]);
    }

    /**
     * Path of ranks joined by "_": a top node without parent gives "0", its first child "0_1",
     * that child's second child "0_1_2". A root node restarts the path at its own rank, and a
     * non-root node without parent gives "".
     */
    public String getCompleteId() {
        String s = "";
        NodeInstance current = this;
        if (this.isRoot()) {
            s = "" + current.getId();
        } else if (current.getParent() != null) {
            s = parent.getCompleteId() + "_" + current.getId();
        }
        return s;
    }

    public NodeInstance getParent() {
        return parent;
    }

    /**
     * Tells whether this node is a root, as decided by its node type, or, without node type, by the absence of a parent.
     * @return true if is a root, false if not.
     */
    public boolean isRoot() {
        // The node type's answer wins even when the node has no parent.
        if (nodeType != null) {
            return nodeType.isRoot();
        }
        // If there is no parent node, then this node is LITERRALY ORPHELIN(ORPHAN).
        else if (getParent() == null) {
            return true;
        }
        // If there is no node type and a parent, then this node is not a root.
        return false;
    }

    /**
     * Returns true if this node is the provided node or one of its ancestors, the top-most node excluded.
     * @param source provided node.
     * @return True if this node is found among source and its parents.
     */
    public boolean isParent(NodeInstance source) {
        // The loop stops before comparing the top-most node, so a node without parent is never
        // reported as found.
        boolean found = false;
        NodeInstance owner = source;
        while ((owner.getParent() != null) && !found) {
            if (this == owner) {
                found = true;
            } else {
                owner = owner.getParent();
            }
        }
        return found;
    }

    /**
     * Returns true if this node has some children
     * @return True if this node has children
     */
    public boolean hasChildren() {
        if (getNewChildren().length == 0) {
            return false;
        }
        return true;
    }

    /**
     * Gets a node from its ID
     * @param targetId the target's ID.
     * @return the target NodeInstance, or null.
     */
    public NodeInstance getNodeFromId(String targetId) {
        NodeInstance rootNode = this;
        // The search always starts from the top-most ancestor, so any node of a tree can find any
        // other.
        while (rootNode.getParent() != null) {
            rootNode = rootNode.getParent();
        }
        return rootNode.findChildNodeFromId(targetId);
    }

    @Override
    public NodeInstance clone() {
        NodeInstance clone = new NodeInstance(nodeType);
        // Children are cloned recursively; addChildren sets each copy's parent to the new clone.
        for (NodeInstance child : getNewChildren()) {
            clone.addChildren(child.clone());
        }
        clone.inputMetaclass = inputMetaclass;
        clone.isBookmark = isBookmark;
        clone.name = new String(name);
        if (description == null) {
            // A missing description is replaced by an empty one on both nodes.
            clone.description = "";
            description = "";
        } else {
            clone.description = new String(description);
        }
        clone.outputMetaclass = outputMetaclass;
        // The clone shares the original's parent but is not among its children, so its getId is 0
        // until it is added somewhere.
        clone.parent = parent;
        for (String key : values.keySet()) {
            NodeParameterValue parameter = values.get(key);
            // getValue returns the stored text, so setParameter re-types each copied entry as
            // STRING, or OBJECT if the text is null. The getters read the text, not the type.
            clone.setParameter(key, parameter.getValue());
        }
        return clone;
    }

    /**
     * Returns the output metaclass of the parent node, which is inferred in the following way:
     * <li>If the parent node is a root or a Navigation node, its own output metaclass is returned.
     * <li>Otherwise, the parent metaclass of the parent node is returned.
     * <li>If the parent node does not exist, the returned value is null.
     * @return The expected parent {@link IElement}-derived metaclass, AKA the output of the parent node it depends on.
     */
    public Class<? extends IElement> getParentMetaclass() {
        NodeInstance owner = this.getParent();
        if (owner == null) {
            return null;
        } else if (owner.isRoot() || (owner.getBehaviorKind() == INodeBehavior.BehaviorKind.Navigation)) {
            return owner.computeOutputMetaclass();
        } else {
            // Production nodes pass their input through, so the climb continues until a root or
            // Navigation ancestor is met.
            return owner.getParentMetaclass();
        }
    }

    /**
     * Builds an empty node from the given type.
     * @param type the type associated with this node.
     */
    public NodeInstance(INodeType type) {
        // setNodeTypeClass also looks the type up through NodeManager; assigning nodeType last
        // makes the given instance win over that lookup.
        this();
        this.setNodeTypeClass(type.getClass().getName());
        this.name = type.getDefaultName();
        nodeType = type;
    }

    /**
     * @return the {@link IElement} metaclass that this node generates.
     */
    public final Class<? extends IElement> computeOutputMetaclass() {
        // The result is cached in the field, so once set, later changes to the type default or to
        // the input metaclass no longer affect it. It stays null when neither the type nor the
        // input supplies one.
        if ((outputMetaclass == null) && (this.getNodeType() != null)) {
            outputMetaclass = this.getNodeType().getDefaultOutputMetaclass();
        }
        if (outputMetaclass == null) {
            // This node generates the same content as its input metaclass
            outputMetaclass = this.getInputMetaclass();
        }
        return this.outputMetaclass;
    }

    /**
     * @return the name of the {@link #outputMetaclass}.
     */
    public final String getOutputMetaclassName() {
        return Modelio.getInstance().getMetamodelService().getMetaclassName(this.computeOutputMetaclass());
    }

    /**
     * @return the {@link IElement} metaclass that this node is applied on (the type of the elements that this node takes
     *         as a parameter).
     */
    public final Class<? extends IElement> getInputMetaclass() {
        // The type default is read only while the field is null.
        if ((inputMetaclass == null) && (this.getNodeType() != null)) {
            this.setInputMetaclass(this.getNodeType().getDefaultInputMetaclass());
        }
        return inputMetaclass;
    }

    /**
     * @return the name of the {@link #inputMetaclass}.
     */
    public final String getInputMetaclassName() {
        return Modelio.getInstance().getMetamodelService().getMetaclassName(this.getInputMetaclass());
    }

    /**
     * Sets the output metaclass for this {@link NodeInstance}.
     * @param outputMetaclass the {@link IElement} metaclass that this node will generate.
     */
    public final void setOutputMetaclass(Class<? extends IElement> outputMetaclass) {
        this.outputMetaclass = outputMetaclass;
    }

    /**
     * Sets the input metaclass for this {@link NodeInstance}.
     * @param inputMetaclass the {@link IElement} metaclass that this node will take as a parameter.
     */
    public final void setInputMetaclass(Class<? extends IElement> inputMetaclass) {
        this.inputMetaclass = inputMetaclass;
    }
    
    /**
     * Sets the bookmark state for this node.
     * @param isBookmark {@code true} to enable bookmarks, {@code false} otherwise.
     */
    public void setBookmark(boolean isBookmark) {
        this.isBookmark = isBookmark;
    }

    /**
     * This enables a bookmark at the output of this node.
     * @return {@code true} if the bookmark is enabled, {@code false} otherwise.
     */
    public boolean isBookmark() {
        return isBookmark;
    }

    /**
     * Get an Object Parameter.
     * @param key the name of the parameter you wish to retrieve the value of. Should be a recognized parameter of the current nodetype.
     * @return object of object type associated to the parameter, see {@linkplain ParameterTypes} to know its real type.
     */
    public Object getObjectParameter(String key) {
        Object ret;
        NodeParameterValue mapValue = values.get(key);
        // A missing key yields the type's default as is, while stored text is decoded by the node
        // type. Both need a node type.
        if (mapValue == null) {
            ret = nodeType.getDefaultParameter(key);
        } else {
            ret = nodeType.decodeParameter(key, mapValue.getValue());
        }
        return ret;
    }

    /**
     * Builds an empty node with null node type.
     */
    public NodeInstance() {
    }

    /**
     * Get a Boolean Parameter.
     * @param key the name of the parameter you wish to retrieve the value of. Should be a recognized parameter of the current nodetype.
     * @return boolean value associated to the parameter.
     */
    public boolean getBooleanParameter(String key) {
        boolean ret;
        NodeParameterValue mapValue = values.get(key);
        if (mapValue == null) {
            // The default must be a non-null Boolean; unboxing null throws NullPointerException.
            ret = (Boolean) nodeType.getDefaultParameter(key);
        } else {
            String value = mapValue.getValue();
            // Only "true" in any letter case reads as true; any other text, or null, reads as
            // false.
            ret = ((value != null) && ("TRUE".equalsIgnoreCase(value)));
        }
        return ret;
    }

    /**
     * Get a Class<? extends IElement> Parameter.
     * @param key the name of the parameter you wish to retrieve the value of. Should be a recognized parameter of the current nodetype.
     * @return Class<? extends IElement> value associated to the parameter.
     */
    public Class<? extends IElement> getElementParameter(String key) {
        Class<? extends IElement> ret;
        NodeParameterValue mapValue = values.get(key);
        if (mapValue == null) {
            ret = (Class<? extends IElement>) nodeType.getDefaultParameter(key);
        } else {
            Class<? extends IElement> element = MetaclassLoader.getMetaclassFromName(mapValue.getValue());
            if (element != null) {
                ret = element;
            } else {
                // A name the loader does not resolve falls back to IElement.class instead of null.
                ret = IElement.class;
            }
        }
        return ret;
    }

    /**
     * Get an Integer Parameter.
     * @param key the name of the parameter you wish to retrieve the value of. Should be a recognized parameter of the current nodetype.
     * @return int value associated to the parameter.
     */
    public int getIntegerParameter(String key) {
        int ret;

        NodeParameterValue mapValue = values.get(key);
        if (mapValue == null) {
            // The same unboxing rule applies as for Booleans. Stored text that is not a decimal
            // integer makes parseInt throw NumberFormatException.
            ret = (Integer) nodeType.getDefaultParameter(key);
        } else {
            ret = Integer.parseInt(mapValue.getValue());
        }
        return ret;
    }

    public INodeType getNodeType() {
        return nodeType;
    }

    public boolean isDeletable() {
        if (nodeType != null) {
            return nodeType.isDeletable();
        }
        // Without a node type, a node can always be deleted.
        return true;
    }

    public void setNodeType(INodeType type) {
        nodeType = type;

    }

    public String getNodeTypeClass() {
        return typeClass;
    }

    public void setNodeTypeClass(String _class) {
        typeClass = _class;
        // Replaces any node type set before with the registry's type for this class name.
        nodeType = NodeManager.getInstance().getNodeType(_class);
    }

    public Map<String, NodeParameterValue> getValues() {
        return values;
    }

    public void setValues(Map<String, NodeParameterValue> values) {
        // The map is kept, not copied, so later setParameter calls write into the caller's map.
        this.values = values;
    }

    /**
     * Find in his children node the node with id given.
     * @param idString Id to look after
     * @return Found node or null
     */
    public NodeInstance findChildNodeFromId(String idString) {
        NodeInstance node = null;
        String currentId = this.getCompleteId();
        // An id of 0 lets a top node in even when its own path is no prefix; other subtrees are
        // entered only when their path prefixes the target. "0_1" also prefixes "0_10", so only
        // the equality test decides a match.
        if ((this.getId() == 0) || idString.startsWith(this.getCompleteId())) {
            if (currentId.equals(idString)) {
                node = this;
            } else {
                // Iterates the array field directly, so a deprecated list not yet migrated by
                // getNewChildren is not searched.
                for (NodeInstance son : newChildren) {
                    node = son.findChildNodeFromId(idString);
                    if (node != null) {
                        return node;
                    }
                }
            }
        }
        return node;
    }

    /**
     * Get a String Parameter.
     * @param key the name of the parameter you wish to retrieve the value of. Should be a recognized parameter of the current nodetype.
     * @return String value associated to the parameter.
     */
    public String getStringParameter(String key) {
        String ret;
        NodeParameterValue mapValue = values.get(key);
        if (mapValue == null) {
            ret = (String) nodeType.getDefaultParameter(key);
        } else {
            String value = mapValue.getValue();
            if (value != null) {
                ret = value;
            } else {
                ret = "";
            }
        }

        // Never returns null: a null stored value and a null default both become "".
        if (ret == null) {
            ret = "";
        }
        return ret;
    }

    /**
     * Gets the behavior kind of this node's type.
     * @return the kind of behavior.
     */
    public INodeBehavior.BehaviorKind getBehaviorKind() {
        // Requires a node type.
        return nodeType.getNodeBehavior().getBehaviorKind();
    }

    /**
     * Sets a parameter's value.
     * @param key the parameter's name.
     * @param value the parameter's new value.
     */
    public void setParameter(String key, Object value) {

        ParameterTypes type;
        // The tests run in this order. A null value matches none of them and is encoded as OBJECT
        // by the node type.
        if (value instanceof Boolean) {
            type = ParameterTypes.BOOLEAN;
        } else if (value instanceof String) {
            type = ParameterTypes.STRING;
        } else if (value instanceof Integer) {
            type = ParameterTypes.INTEGER;
        } else if ((value instanceof Class<?>) && IElement.class.isAssignableFrom((Class) value)) {
            type = ParameterTypes.METACLASS;
        } else {
            type = ParameterTypes.OBJECT;
        }
        String stringValue = "";
        switch (type) {
        case STRING:
            stringValue = (String) value;
            break;
        case INTEGER:
            stringValue = value.toString();
            break;
        case BOOLEAN:
            // Written as "TRUE" or "FALSE", which getBooleanParameter reads back
            // case-insensitively.
            if (value.equals(true)) {
                stringValue = "TRUE";
            } else {
                stringValue = "FALSE";
            }
            break;
        case METACLASS:
            if (IElement.class.isAssignableFrom((Class) value)) {
                // Stored by metamodel name, which getElementParameter turns back into a class
                // through MetaclassLoader.
                stringValue = Modelio.getInstance().getMetamodelService().getMetaclassName((Class<? extends IElement>) value);
            } else {
                stringValue = ((Class) value).getSimpleName();
            }
            break;
        case OBJECT:
            stringValue = this.getNodeType().encodeParameter(key, value);
            break;
        default:
            break;
        }
        NodeParameterValue paramValue = values.get(key);

        // An existing entry is updated in place, so holders of that NodeParameterValue see the new
        // type and text.
        if (paramValue != null) {
            paramValue.setType(type);
            paramValue.setValue(stringValue);
        } else {
            paramValue = new NodeParameterValue(type, stringValue);
            values.put(key, paramValue);
        }
    }

    /**
     * Checks whether this node is valid according to its node type.
     * @return true if valid, false if not.
     */
    public boolean isValid() {
        if (nodeType != null) {
            return nodeType.isValid(this);
        }

        // A node without a type is never valid.
        return false;
    }

    public void setContext(ActivationContext context) {
        // Requires a node type. The context goes to the node type, so every node using the same
        // type instance sees it.
        nodeType.setContext(context);
    }
    
    public Class<? extends IElement> getOutputMetaclass() {
        // Raw field: unlike computeOutputMetaclass, this returns null until the value is resolved
        // or set.
        return outputMetaclass;
    }

    /**
     * Sets this node's description.
     * @param description the description.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gets this node's description.
     * @return the description.
     */
    public String getDescription() {
        return description;
    }
}
