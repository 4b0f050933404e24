/*
 * Declares the file insertion node type, which accepts IArtifact elements and may be placed under
 * procedure, root or section nodes. New nodes get the external flag set to true. The editor panel
 * is a FileInsertionGUI, and production is handed to a FileInsertionBehavior bound to the type's
 * context. Name and label come from the message bundle. There is no description, and the parameter
 * encode and decode methods return null.
 */
package com.garvato.templateeditor.newNodes.production.FileInsertionNode;

import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.DefaultNodeType;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;
import com.garvato.templateeditor.utils.EditorImageManager;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class FileInsertionType extends DefaultNodeType {
	/**
	 * Both strings are looked up once, when each type instance is constructed.
	 */
	private final String NAME = Messages.getString("node.FileInsertion.Name");
	private final String LABEL = Messages.getString("node.FileInsertion.Label");

	public FileInsertionType() {
		setDefaultInputMetaclass(IArtifact.class);
		addPossibleParent(ProcedureType.class);
		addPossibleParent(RootType.class);
		addPossibleParent(SectionType.class);
		// Because the default is true, a new node emits a reference paragraph unless the checkbox
		// is cleared.
		setDefaultParameter(FileInsertionParameterDefinition.EXTERNAL, true);
	}

	@Override
	public DefaultNodeGUI getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager, Composite container, int style) {
		// Each call builds a new panel bound to the given instance and selection manager.
		return new FileInsertionGUI(instance, selectionManager, container, style);
	}

	@Override
	public INodeBehavior getNodeBehavior() {
		// Each call builds a new behavior, and every one of them shares this type's context field.
		return new FileInsertionBehavior(context);
	}

	@Override
	public Object decodeParameter(String key, String value) {
		// no parameter to decode
		return null;
	}

	@Override
	public String encodeParameter(String key, Object value) {
		// no parameter to encode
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
		// No description text is provided for this node type.
		return null;
	}

	@Override
	public Image getIcon() {
		// The icon is shared through the editor image manager singleton.
		return NewEditorImageManager.getInstance().getIcon(EditorImageManager.TemplateNodeIcon.FileInsertionNode);
	}
}
