/*
 * Deprecated node type that pairs IModelTree as default input with IAbstractDiagram as default
 * output, and hands out a DiagramNavigationBehavior for running the navigation. Name and label are
 * read from the node.defaultNavigation message keys.
 */
package com.garvato.templateeditor.newNodes.navigation.DiagramNavigationNode;

import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationType;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.utils.EditorImageManager;

import org.eclipse.swt.graphics.Image;

@Deprecated
public class DiagramNavigationType extends DefaultNavigationType {
	private final String NAME = Messages.getString("node.defaultNavigation.Name"); //$NON-NLS-1$
	private final String LABEL = Messages.getString("node.defaultNavigation.Label"); //$NON-NLS-1$

	public DiagramNavigationType() {
		setDefaultInputMetaclass(IModelTree.class);
		setDefaultOutputMetaclass(IAbstractDiagram.class);
	}

	@Override
	public INodeBehavior getNodeBehavior() {
		// Each call builds a new behavior carrying the context held by this type at that moment.
		return new DiagramNavigationBehavior(context);
	}

	@Override
	public Object decodeParameter(String key, String value) {
		// This type defines no parameters of its own, so decoding and encoding return null for
		// every key.
		return null;
	}

	@Override
	public String encodeParameter(String key, Object value) {
		return null;
	}

	@Override
	public Image getIcon() {
		return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.DiagramNode);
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

}
