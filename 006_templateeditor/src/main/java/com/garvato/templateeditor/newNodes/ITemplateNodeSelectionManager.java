/*
 * Declares two callbacks taking one node instance: make it the selection, or refresh it.
 */
package com.garvato.templateeditor.newNodes;

import com.garvato.templateeditor.newNodes.model.NodeInstance;

public interface ITemplateNodeSelectionManager {
	public void setSelection(NodeInstance node);

	public void refresh(NodeInstance node);

}
