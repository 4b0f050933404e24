/*
 * Feeds a tree viewer from two kinds of nodes, template tree models and node instances, asking
 * each for its own children, parent and whether it has children. The viewer's input is treated as
 * a hidden root whose children are the top-level items.
 */
package com.garvato.templateeditor.newNodes.gui;

import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.nodes.TemplateTreeModel;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TemplateEditorContentProvider implements ITreeContentProvider {

	@Override
	public void dispose() {
	}

	@Override
	public Object[] getChildren(Object obj) {		
		if (obj instanceof TemplateTreeModel) {
			return ((TemplateTreeModel) obj).getChildren().toArray();
		}
		else if (obj instanceof NodeInstance) {
			return ((NodeInstance)obj).getNewChildren();
		}
		// Any other object gets null rather than an empty array.
		return null;
	}

	@Override
	public Object[] getElements(Object obj) {
		return getChildren(obj);
	}

	@Override
	public Object getParent(Object obj) {
		if (obj instanceof TemplateTreeModel) {
			return ((TemplateTreeModel) obj).getParent();
		}
		else if (obj instanceof NodeInstance) {
			return ((NodeInstance)obj).getParent();
		}
		return null;
	}

	@Override
	public boolean hasChildren(Object obj) {
		// Asks the node directly instead of building its child array.
		if (obj instanceof TemplateTreeModel) {
			return ((TemplateTreeModel) obj).hasChildren();
		}
		else if (obj instanceof NodeInstance) {
			return ((NodeInstance)obj).hasChildren();
		}
		return false;
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
