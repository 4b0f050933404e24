/*
 * Declares the procedure node type: a root node that can be deleted, with sequence mode on and
 * sorting off by default. ProcedureGUI edits it, and a new ProcedureBehavior, built from the
 * inherited context, runs it. Name and label are localized through Messages, and the icon is the
 * ProcedureNode template icon. There is no description, and encodeParameter and decodeParameter
 * return null for every key.
 */
package com.garvato.templateeditor.newNodes.other.ProcedureNode;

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

/**
 * Model for the procedure node.
 *
 */
public class ProcedureType extends DefaultNodeType {
	private final String NAME = Messages.getString("node.Procedure.Name"); //$NON-NLS-1$
	private final String LABEL = Messages.getString("node.Procedure.Label"); //$NON-NLS-1$
	
	
	public ProcedureType() {
        // These defaults are registered once per type object; the getters in
        // ProcedureParameterDefinition read the same keys. Sorting stays off until the GUI
        // checkbox sets it.
        setDefaultParameter(ProcedureParameterDefinition.SEQUENCE_MODE, true);
        setDefaultParameter(ProcedureParameterDefinition.SORT, false);
	}


	@Override
	public DefaultNodeGUI getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager,
			Composite parent, int style) {
		// A new panel is built for each request, and it loads the instance's current values in its
		// constructor.
		return new ProcedureGUI(instance, selectionManager, parent, style);
	}
	
	@Override
	public INodeBehavior getNodeBehavior() {
		// context is inherited from DefaultNodeType and is passed to each new behavior through
		// setContext.
		return new ProcedureBehavior(context);
	}
	
	@Override
	public boolean isRoot() {
		// Unlike NodeCallType, this type reports itself as a root.
		return true;
	}

	@Override
	public boolean isDeletable() {
		return true;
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
		return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.ProcedureNode);
	}

}
