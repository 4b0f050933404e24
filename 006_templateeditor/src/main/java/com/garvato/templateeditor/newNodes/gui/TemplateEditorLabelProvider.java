/*
 * Supplies icons and display text for the objects shown in the template editor's viewers: template
 * tree models, node instances, metaclasses, relation outputs and reflected attribute getters.
 * Icons come from the shared NewEditorImageManager, with node instances drawn in their valid or
 * invalid framed form. Text is chosen by the object's runtime type, and anything else shows its
 * class's simple name.
 */
package com.garvato.templateeditor.newNodes.gui;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.nodes.TemplateTreeModel;
import com.garvato.templateeditor.utils.RelationOutput;

import java.lang.reflect.Method;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class TemplateEditorLabelProvider implements ILabelProvider {

	int cpt;

	@Override
	public void addListener(ILabelProviderListener listener) {
	}

	@Override
	public void dispose() {
	}

	@Override
	public Image getImage(Object obj) {
		Image ret = null;
		if (obj instanceof NodeInstance) {
			ret = NewEditorImageManager.getInstance_2().getIcon((NodeInstance)obj, ((NodeInstance) obj).isValid());
		} else 
			ret = NewEditorImageManager.getInstance_2().getIcon(obj); 
		// The node path returns null for a node without a type, so this key covers that case.
		if (ret == null)
			ret = NewEditorImageManager.getInstance_2().getIcon("noimage");
		return ret;
	}

	@Override
	public String getText(Object obj) {
		if (obj instanceof TemplateTreeModel) {
			TemplateTreeModel m = (TemplateTreeModel) obj;
			return m.getLabel();
		}
		else if (obj instanceof Class) {
			if (IElement.class.isAssignableFrom((Class<?>)obj))
				return Modelio.getInstance().getMetamodelService().getMetaclassName((Class)obj);
			else
				return ((Class<?>)obj).getSimpleName().substring(2);
		}
		else if (obj instanceof RelationOutput) {
			return ((RelationOutput) obj).getRelation();
		}
		else if (obj instanceof Method) {
			String name = ((Method)obj).getName();
			// Strips the getter prefix, e.g. getName shows as "Name", while isAbstract keeps its
			// full name.
			if (name.startsWith("get"))
				return name.substring(3);
			return name;
		}
		else if (obj instanceof NodeInstance) {
			NodeInstance theNode = (NodeInstance)obj;
			String name = theNode.getName();
			// A node call shows its target after an arrow, e.g. "Call -> Intro", using the target
			// type's default name when the target is unnamed; if the reference id matches no node,
			// only "Call -> " is shown.
			if (theNode.getNodeType() instanceof NodeCallType) {
				name += " -> ";
				String refId = theNode.getStringParameter("reference");
				NodeInstance refNode = theNode.getNodeFromId(refId);
				if (refNode != null) {
					String refName = refNode.getName();
					if (refName == null || refName.isEmpty()) {
						refName = refNode.getNodeType().getDefaultName();
					}
					name += refName;
				}
			} else {
				// Unnamed ordinary nodes show their type's default name.
				if (name == null || name.isEmpty()) {
					name = theNode.getNodeType().getDefaultName();
				}
			}
			return name;
		}
		return obj.getClass().getSimpleName();
	}

	@Override
	public boolean isLabelProperty(Object arg0, String arg1) {
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener arg0) {
	}

}
