/*
 * Defines a root node type with the fixed name "Dummy Node" and an empty label. It has no
 * description and no icon, and encodeParameter and decodeParameter return null for every key. Its
 * behavior is a DummyNodeBehavior.
 */
package com.garvato.templateeditor.newNodes.other.DummyNode;

import com.garvato.templateeditor.newNodes.model.DefaultNodeType;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;

import org.eclipse.swt.graphics.Image;

public class DummyNodeType extends DefaultNodeType {
	private final String NAME = "Dummy Node"; 
	private final String LABEL = "";

	@Override
	public INodeBehavior getNodeBehavior() {
		// context is inherited from DefaultNodeType; a new behavior object is built on each call,
		// and DummyNodeBehavior does not keep the context.
		return new DummyNodeBehavior(context);
	}

	@Override
	public boolean isRoot() {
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
		return null;
	}


}
