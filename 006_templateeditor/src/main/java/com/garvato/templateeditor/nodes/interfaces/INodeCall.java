/*
 * A node that holds a reference to another TemplateTreeModel, which can be read and replaced.
 */
package com.garvato.templateeditor.nodes.interfaces;

import com.garvato.templateeditor.nodes.TemplateTreeModel;

public interface INodeCall extends INode {
	public TemplateTreeModel getReference();
	public void setReference(TemplateTreeModel newVal);
}
