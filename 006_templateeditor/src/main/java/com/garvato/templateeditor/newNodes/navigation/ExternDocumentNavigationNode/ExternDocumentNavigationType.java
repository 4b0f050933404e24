/*
 * Node type for navigating from a model element to its external documents. The constructor sets
 * IModelElement as default input, IExternDocument as default output, and an empty externDocName
 * parameter. The type hands out ExternDocumentNavigationGUI to edit that name and
 * ExternDocumentNavigationBehavior to run the navigation. isValid adds a requirement to the base
 * check: a document type name must have been chosen.
 */
package com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode;

import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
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

public class ExternDocumentNavigationType extends DefaultNavigationType {
	private final String NAME = Messages.getString("node.ExternDocumentNavigation.Name"); //$NON-NLS-1$
	private final String LABEL = Messages.getString("node.ExternDocumentNavigation.Label"); //$NON-NLS-1$

	public ExternDocumentNavigationType() {
		setDefaultInputMetaclass(IModelElement.class);
		setDefaultOutputMetaclass(IExternDocument.class);
		// With this empty default, a newly created node fails isValid until a name is picked in
		// the editor.
		setDefaultParameter(ExternDocumentNavigationParameterDefinition.EXTERN_DOCUMENT_NAME, ""); //$NON-NLS-1$
	}

	@Override
	public DefaultNodeGUI getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager manager, Composite parent, int style) {
		return new ExternDocumentNavigationGUI(instance, manager, parent, style);
	}

	@Override
	public INodeBehavior getNodeBehavior() {
		// A new behavior on each call, holding this type's current context.
		return new ExternDocumentNavigationBehavior(this.context);
	}

	@Override
	public Object decodeParameter(String key, String value) {
		// No parameters are decoded or encoded here; both methods return null for every key.
		return null;
	}

	@Override
	public String encodeParameter(String key, Object value) {
		return null;
	}

	@Override
	public boolean isValid(NodeInstance instance) {
		// Check that the node has a non-empty ExternDocument name
		if (super.isValid(instance)
				&& ExternDocumentNavigationParameterDefinition.getExternDocumentName(instance) != null
				&& !ExternDocumentNavigationParameterDefinition.getExternDocumentName(instance).equals("")) { //$NON-NLS-1$
			return true;
		}
		return false;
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
		return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.ExternDocumentNavigationNode);
	}
}
