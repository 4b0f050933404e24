/*
 * Node type for explorer navigation. It supplies an ExplorerGUI editor panel and an
 * ExplorerBehavior that lists an element's explorer children, together with the localized name,
 * label and navigation icon. Unlike the diagram and extern-document types, it sets no default
 * input or output metaclass in a constructor.
 */
package com.garvato.templateeditor.newNodes.navigation.ExplorerNode;

import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationType;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.utils.EditorImageManager;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class ExplorerType extends DefaultNavigationType {
	/**
	 * Resolved from the message bundle once per instance, when the type is constructed.
	 */
	private final String NAME = Messages.getString("node.Explorer.Name"); //$NON-NLS-1$
	private final String LABEL = Messages.getString("node.Explorer.Label"); //$NON-NLS-1$

	@Override
	public DefaultNodeGUI getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager, Composite parent, int style) {
		return new ExplorerGUI(instance, selectionManager, parent, style);
	}

	@Override
	public INodeBehavior getNodeBehavior() {
		// A new behavior on each call, holding the context this type has at that moment.
		return new ExplorerBehavior(context);
	}

	@Override
	public Object decodeParameter(String key, String value) {
		// No parameters of its own, so decoding and encoding give null for every key.
		return null;
	}

	@Override
	public String encodeParameter(String key, Object value) {
		return null;
	}

	@Override
	public String getLabel() {
		return this.LABEL;
	}

	@Override
	public String getDefaultName() {
		return NAME;
	}

	@Override
	public String getDescription() {
		// No description text is supplied for this node type.
		return null;
	}

	@Override
	public Image getIcon() {
		return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.NavigationNode);
	}


}
