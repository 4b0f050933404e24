/*
 * Describes the smart-finder navigation node kind. It seeds default parameters and supplies the
 * node's label, default name and icon. Each call to getNodeGUI or getNodeBehavior builds a new
 * SmartFinderGUI editor or SmartFinderBehavior.
 */
package com.garvato.templateeditor.newNodes.navigation.SmartFinderNode;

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

public class SmartFinderType extends DefaultNavigationType {

	/**
	 * Resolved from the message bundle once per type instance, at construction.
	 */
	private final String NAME = Messages.getString("node.SmartFinder.Name");
	private final String LABEL = Messages.getString("node.SmartFinder.Label");

	public SmartFinderType() {
		super();
		// With these empty defaults, a new node records no stereotype filter, and the GUI shows
		// each one as NONE.
		setDefaultParameter(SmartFinderParameterDefinition.INPUT_STEREOTYPE, "");
		setDefaultParameter(SmartFinderParameterDefinition.OUTPUT_STEREOTYPE, "");
		setDefaultParameter(SmartFinderParameterDefinition.PARENT_FILTER_STEREOTYPE, "");
	}

	@Override
	public DefaultNodeGUI getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager, Composite parent, int style) {
		// A new editor is built on each call; it loads its widgets from the given instance during
		// construction.
		return new SmartFinderGUI(instance, selectionManager, parent, style);
	}

	@Override
	public INodeBehavior getNodeBehavior() {
		// A fresh behavior is built on every call and given the context inherited from the base
		// type.
		return new SmartFinderBehavior(context);
	}

	@Override
	public Object decodeParameter(String name, String value) {
		return null;
	}

	@Override
	public String encodeParameter(String name, Object value) {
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
		return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.SmartFinderNode);
	}

}
