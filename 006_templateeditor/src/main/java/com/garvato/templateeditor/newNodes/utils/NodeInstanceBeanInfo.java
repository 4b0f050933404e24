/*
 * Supplies the JavaBeans property list for NodeInstance, so bean tools such as XMLEncoder see
 * exactly these properties and not ones found by reflection. XMLTools adds this package to the
 * Introspector's BeanInfo search path, which is how this class is found by name.
 */
package com.garvato.templateeditor.newNodes.utils;

import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class NodeInstanceBeanInfo extends SimpleBeanInfo {

    private PropertyDescriptor[] pDescriptors;

	public NodeInstanceBeanInfo() {		
		try {
			Class<NodeInstance> c = NodeInstance.class;

			final PropertyDescriptor children = new PropertyDescriptor("children", c); //$NON-NLS-1$
			
			final PropertyDescriptor inputMetaclass = new PropertyDescriptor("inputMetaclass", c); //$NON-NLS-1$

			final PropertyDescriptor outputMetaclass = new PropertyDescriptor("outputMetaclass", c); //$NON-NLS-1$

			// The accessors are named because the getter is isBookmark and the setter setBookmark,
			// which the default convention for a property called isBookmark would not find.
			final PropertyDescriptor isBookmark = new PropertyDescriptor("isBookmark", c, "isBookmark", "setBookmark"); //$NON-NLS-1$
			
			final PropertyDescriptor name = new PropertyDescriptor("name", c); //$NON-NLS-1$
			
			final PropertyDescriptor description = new PropertyDescriptor("description", c); //$NON-NLS-1$
			
			final PropertyDescriptor parent = new PropertyDescriptor("parent", c); //$NON-NLS-1$
			
			final PropertyDescriptor values = new PropertyDescriptor("values", c); //$NON-NLS-1$
			
			final PropertyDescriptor nodeType = new PropertyDescriptor("type", c, "getNodeType", "setNodeType");
			// XMLEncoder skips properties marked transient, so the type object is not written; its
			// class is saved through typeClass instead.
			nodeType.setValue("transient", Boolean.TRUE);
			
			final PropertyDescriptor nodeTypeClass = new PropertyDescriptor("typeClass", c, "getNodeTypeClass", "setNodeTypeClass"); //$NON-NLS-1$
			
			pDescriptors = new PropertyDescriptor[] { nodeTypeClass, nodeType,
					children, outputMetaclass, inputMetaclass, isBookmark,
					name , description, parent,
					values};

		} catch (final IntrospectionException ex) {
			// On failure pDescriptors stays null, and a null from getPropertyDescriptors makes the
			// Introspector fall back to reflection.
			ex.printStackTrace();
		}

	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		return pDescriptors;
	}

}
