/*
 * Editor panel for this node type that only forwards its node, selection manager, parent and style
 * to DefaultNodeGUI, so the node gets the default editing controls.
 */
package com.garvato.templateeditor.newNodes.production.GenericPropertyNode;

import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import org.eclipse.swt.widgets.Composite;

public class GenericPropertyGUI extends DefaultNodeGUI{
	
	public GenericPropertyGUI(NodeInstance node, ITemplateNodeSelectionManager selectionManager, Composite parent, int style) {
		super(node, selectionManager, parent, style);
		
		
		}
}
