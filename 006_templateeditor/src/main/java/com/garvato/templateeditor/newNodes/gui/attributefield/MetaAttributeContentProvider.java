/*
 * Lists the attributes of a metaclass for a structured viewer, taking reflection's public methods,
 * inherited ones included, and keeping parameterless get or is methods. Methods whose return type
 * is a model element, or a type that ObList can be assigned to, such as ObList itself, are left
 * out. Any input other than a Class yields an empty array.
 */
package com.garvato.templateeditor.newNodes.gui.attributefield;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.utils.ObList;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class MetaAttributeContentProvider implements
		IStructuredContentProvider {

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object arg1, Object arg2) {
	}

	@Override
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Class) {
			return loadMetaAttributes((Class<?>) inputElement);
		} 
		return new Object[0];
	}

	private Object[] loadMetaAttributes(Class<?> metaclass) {
		ArrayList<Method> ret = new ArrayList<Method>();
		for (Method method : metaclass.getMethods()) {
			if ((method.getName().startsWith("get") || method.getName().startsWith("is")) && method.getReturnType() != null && method.getParameterTypes().length == 0) {
				if (!IElement.class.isAssignableFrom(method.getReturnType()) && ! method.getReturnType().isAssignableFrom(ObList.class)) {
					ret.add(method);
				}
			}
		}
		return ret.toArray();
	}

}
