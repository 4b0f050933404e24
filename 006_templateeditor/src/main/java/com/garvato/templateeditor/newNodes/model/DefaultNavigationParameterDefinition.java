package com.garvato.templateeditor.newNodes.model;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

/**
 * A set of common parameters for navigation nodes. Navigation nodes should not
 * extend this class but use it as an helper.
 */
public class DefaultNavigationParameterDefinition extends NodeParameterDefinition {

    /**
     * Parameter keys shared by navigation nodes; DefaultNavigationType registers them as booleans,
     * sort false and sequence mode true.
     */
    public static final String SORT = "sort";

    public static final String SEQUENCE_MODE = "sequenceMode";

    /**
     * Tell whether sequence mode (normal nodes) is active or not.
     * 
     * @param node The node to test
     * @return True if node is in sequence mode, else the node is in merge mode.
     */
    public static final boolean isSequenceMode(NodeInstance node) {
        // Assumes the node holds a boolean value under this key, normally from the type's
        // defaults.
        return node.getBooleanParameter(SEQUENCE_MODE);
    }

    /**
     * Tell whether sort mode is active or not.
     * 
     * @param node The node to test
     * @return True if node is in sort mode
     */
    public static final boolean isSort(NodeInstance node) {
        return node.getBooleanParameter(SORT);
    }

    /**
     * Change node operating mode.
     * 
     * @param node The node to set
     * @param sequenceMode If node's operating mode shall be sequence
     *            (otherwise set merge mode)
     */
    public static final void setSequenceMode(NodeInstance node, boolean sequenceMode) {
        node.setParameter(SEQUENCE_MODE, sequenceMode);
    }

    /**
     * Enable/disable node sort.
     * 
     * @param node The node to set
     * @param sort enable node sort operating or not
     */
    public static final void setSort(NodeInstance node, boolean sort) {
        node.setParameter(SORT, sort);
    }

    /**
     * Is the given value a valid stereotype on given element ?
     * 
     * @param element The element
     * @param value The value
     * @return True if value is a stereotype and if element is elegible for this
     *         stereotype
     */
    public static boolean isValidStereotype(IElement element, String value) {
        boolean ret;
        // A null, empty or "None" filter, or an element that is not an IModelElement, always
        // passes.
        if ((value == null) || value.equals("") || value.equals("None") || !(element instanceof IModelElement)) {
            return true;
        }
        // "No Stereotype" matches only elements with no extension at all.
        if (value.equals("No Stereotype")) {
            ret = ((IModelElement) element).getExtension().size() == 0;
        } else {
            ret = ((IModelElement) element).isStereotyped(value);
        }
        return ret;
    }

}
