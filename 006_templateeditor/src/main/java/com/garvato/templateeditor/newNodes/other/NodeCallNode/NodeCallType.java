/*
 * Node type for calling another node in the template. It supplies NodeCallGUI for editing and
 * NodeCallBehavior, built from the inherited context, for execution. Name and label are localized
 * through Messages, and the icon is the NodeCall template icon. Beyond the inherited checks,
 * validity requires that the stored reference resolves. encodeParameter and decodeParameter return
 * null for every key, and there is no description.
 */
package com.garvato.templateeditor.newNodes.other.NodeCallNode;

import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.DefaultNodeType;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.utils.EditorImageManager;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class NodeCallType extends DefaultNodeType {
	/**
	 * Both strings are looked up once per type object, when the fields are initialized.
	 */
	private final String NAME = Messages.getString("node.Call.Name"); //$NON-NLS-1$
	private final String LABEL = Messages.getString("node.Call.Label"); //$NON-NLS-1$


	@Override
	public DefaultNodeGUI getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager,
			Composite parent, int style) {
		return new NodeCallGUI(instance, selectionManager, parent, style);
	}
	
	@Override
	public INodeBehavior getNodeBehavior() {
		return new NodeCallBehavior(context);
	}
	
	
	@Override
	public boolean isValid(NodeInstance nodeInstance) {
		// An empty reference, or an id that getNodeFromId cannot resolve, makes the node invalid
		// even when super.isValid accepts it.
		if (super.isValid(nodeInstance) && NodeCallParameterDefinition.getReference(nodeInstance) !=null) {
			return true;
		}
		return false;
	}
	
	
	@Override
	public Object decodeParameter(String key, String value) {
		// Nothing to decode
		return null;
	}

	@Override
	public String encodeParameter(String key, Object value) {
		// Nothing to encode
		return null;
	}

	
	
	@Override
	public String getLabel() {
		return LABEL;
	}

	@Override
	public String getDefaultName() {
		return NAME;
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public Image getIcon() {
		return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.NodeCall);
	}
	
}
