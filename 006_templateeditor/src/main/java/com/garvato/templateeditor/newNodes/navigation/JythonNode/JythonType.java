/*
 * Registers the Jython navigation node type: it seeds each new node's script parameter with a
 * localized default and hands out the panel and behavior that edit and execute that script.
 */
package com.garvato.templateeditor.newNodes.navigation.JythonNode;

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

/**
 * Jython navigation node type implementation.
 */
public class JythonType extends DefaultNavigationType {

	/**
	 * Both strings are looked up from the message bundle when the type object is constructed, not
	 * on each getLabel or getDefaultName call.
	 */
	private final String NAME = Messages.getString("node.Jython.Name"); //$NON-NLS-1$
	private final String LABEL = Messages.getString("node.Jython.Label"); //$NON-NLS-1$

	public JythonType() {
		super();
		// The default script comes from the message bundle, so a freshly created node starts with
		// whatever navigate function that text defines.
		setDefaultParameter(JythonParameterDefinition.JYTHON_CODE, Messages.getString("node.Jython.defaultCode"));
	}

	@Override
	public DefaultNodeGUI getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager, Composite parent, int style) {
		return new JythonGUI(instance, selectionManager, parent, style);
	}

	@Override
	public INodeBehavior getNodeBehavior() {
		// A new behavior is made on every call and given this type's activation context, from
		// which it takes the Jython engine.
		return new JythonBehavior(context);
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
		return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.JythonNode);
	}
}
