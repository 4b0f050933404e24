/*
 * Describes the dependency list item node: its default parameters, a new ListPropertiesGUI for
 * each editing request, and a new ListPropertiesBehavior, bound to the type's context, for each
 * production.
 */
package com.garvato.templateeditor.newNodes.production.ListeProperties;

import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType;

import org.eclipse.swt.widgets.Composite;

/**
 * Node type for a list item listing the elements linked by dependencies of one stereotype. Like a
 * list item, it is only valid under a list.
 */
public class ListPropertiesType extends ListItemType {
	/**
	 * The label and default name are looked up in the messages once, when the type is created.
	 */
	private final String NAME = Messages.getString("node.ListProperties.Name");
	private final String LABEL = Messages.getString("node.ListProperties.Label");

	public ListPropertiesType() {
		super();
		// A new node lists, with no extra text and no target filter, the elements the current
		// element depends on; the dependency stereotype starts empty.
		setDefaultParameter(ListPropertiesParameterDefinition.TEXT, "");
		setDefaultParameter(ListPropertiesParameterDefinition.VALUE, "");
		setDefaultParameter(ListPropertiesParameterDefinition.TARGET_STEREOTYPE, "");
		setDefaultParameter(ListPropertiesParameterDefinition.DEPENDS, true);
		setDefaultParameter(ListPropertiesParameterDefinition.IMPACTED, false);
	}

	@Override
	public DefaultNodeGUI getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager,
			Composite parent, int style) {
		return new ListPropertiesGUI(instance, selectionManager, parent, style);
	}

	@Override
	public INodeBehavior getNodeBehavior() {
		// Each call gets its own behavior.
		return new ListPropertiesBehavior(context);
	}

	@Override
	public String getLabel() {
		return this.LABEL;
	}

	@Override
	public String getDefaultName() {
		return this.NAME;
	}
}
