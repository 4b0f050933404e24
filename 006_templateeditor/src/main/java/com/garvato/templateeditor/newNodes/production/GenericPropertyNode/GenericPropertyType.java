/*
 * Describes this node type to the template editor: which parent node types may contain it, which
 * GUI and behavior to create for an instance, and its label, default name and icon.
 * getNodeBehavior hands each new behavior the type's context so that production runs against it.
 * Parameters are neither encoded nor decoded, since both methods return null for every key.
 */
package com.garvato.templateeditor.newNodes.production.GenericPropertyNode;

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

public class GenericPropertyType extends DefaultNodeType{


	/**
	 * Looked up from the message bundle once per type instance, when the field initializers run.
	 */
	private final String NAME = Messages.getString("node.GenericProperty.Name");
	private final String LABEL = Messages.getString("node.GenericProperty.Label");

	public GenericPropertyType(){ // allowed parent node types
		
		addPossibleParent(com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType.class);
		addPossibleParent(com.garvato.templateeditor.newNodes.other.RootNode.RootType.class);
		addPossibleParent(com.garvato.templateeditor.newNodes.production.SectionNode.SectionType.class);
	}
	
	@Override
	public DefaultNodeGUI getNodeGUI(NodeInstance node,
			ITemplateNodeSelectionManager selectionManager, Composite parent,
			int style) {
			return new com.garvato.templateeditor.newNodes.production.GenericPropertyNode.GenericPropertyGUI(node, selectionManager, parent, style);
	}

	@Override
	public INodeBehavior getNodeBehavior() {
		// A new behavior object is returned on each call, bound to whatever context the type holds
		// at that moment.
		return new com.garvato.templateeditor.newNodes.production.GenericPropertyNode.GenericPropertyBehavior(context);
	}

	@Override
	public Object decodeParameter(String key, String value) {
		return null;
	}

	@Override
	public String encodeParameter(String key, Object value) {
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
		return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.ProductionNode);
	}
}
