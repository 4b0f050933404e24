/*
 * Editor panel for the explorer navigation node that adds nothing to DefaultNodeGUI; the
 * constructor passes its arguments straight through.
 */
package com.garvato.templateeditor.newNodes.navigation.ExplorerNode;

import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import org.eclipse.swt.widgets.Composite;

class ExplorerGUI extends DefaultNodeGUI {

	public ExplorerGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager, Composite parent, int style) {
		super(instance, selectionManager, parent, style);
	}
}
