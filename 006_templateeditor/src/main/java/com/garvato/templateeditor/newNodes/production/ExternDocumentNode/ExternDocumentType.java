/*
 * Declares the extern document node type, which accepts IExternDocument elements and may be placed
 * under procedure, root or section nodes. Production is handed to an ExternDocumentBehavior bound
 * to the type's context. Name and label come from the message bundle. The node has no parameters
 * and no description, so the parameter methods and getDescription return null.
 */
package com.garvato.templateeditor.newNodes.production.ExternDocumentNode;

import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeType;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;
import com.garvato.templateeditor.utils.EditorImageManager;

import org.eclipse.swt.graphics.Image;

public class ExternDocumentType extends DefaultNodeType {
	/**
	 * Both strings are looked up once, when each type instance is constructed.
	 */
	private final String NAME = Messages.getString("node.ExternDocument.Name");
	private final String LABEL = Messages.getString("node.ExternDocument.Label");

	public ExternDocumentType() {
		setDefaultInputMetaclass(IExternDocument.class);
		addPossibleParent(ProcedureType.class);
		addPossibleParent(RootType.class);
		addPossibleParent(SectionType.class);
	}

	@Override
	public INodeBehavior getNodeBehavior() {
		// Each call builds a new behavior, and every one of them shares this type's context field.
		return new ExternDocumentBehavior(context);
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
		return null;
	}

	@Override
	public Image getIcon() {
		// The icon is shared through the editor image manager singleton.
		return NewEditorImageManager.getInstance().getIcon(EditorImageManager.TemplateNodeIcon.ExternDocumentProductionNode);
	}
}
