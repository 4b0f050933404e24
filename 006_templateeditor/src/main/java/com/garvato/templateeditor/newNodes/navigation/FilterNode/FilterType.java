/*
 * Describes the filter node type to the editor. It creates a `FilterGUI` for editing and a
 * `FilterBehavior` bound to the type's context for generation. It also supplies the label, default
 * name and icon. The constructor seeds empty input stereotype, name filter and parent stereotype,
 * so a new node skips the name check in `navigate` until a pattern is typed.
 */
package com.garvato.templateeditor.newNodes.navigation.FilterNode;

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

public class FilterType
        extends DefaultNavigationType
{

    /**
     * Resolved once per instance from the message bundle when the type is constructed.
     */
    private final String NAME = Messages.getString("node.Filter.Name");

    @Override
    public DefaultNodeGUI getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager _selectionManager, Composite parent, int style)
    {
        return new FilterGUI(instance, _selectionManager, parent, style);
    }

    @Override
    public INodeBehavior getNodeBehavior()
    {
        // Each call builds a new behavior bound to the type's current context.
        return new FilterBehavior(context);
    }
    public FilterType()
    {
        super();
        // An empty name filter makes `navigate` skip the name test entirely.
        setDefaultParameter(FilterParameterDefinition.INPUT_STEREOTYPE, "");
        setDefaultParameter(FilterParameterDefinition.INPUT_NAME_FILTER, "");
        setDefaultParameter(FilterParameterDefinition.PARENT_FILTER_STEREOTYPE, "");
    }

    @Override
    public Object decodeParameter(String _key, String _value)
    {
        return null;
    }

    @Override
    public String encodeParameter(String _key, Object _value)
    {
        return null;
    }

    /**
     * Like `NAME`, initialized before the constructor body runs, even though it is declared after
     * the constructor.
     */
    private final String LABEL = Messages.getString("node.Filter.Label");

    @Override
    public String getLabel()
    {
        return LABEL;
    }

    @Override
    public String getDefaultName()
    {
        return NAME;
    }

    @Override
    public String getDescription()
    {
        return null;
    }

    @Override
    public Image getIcon()
    {
        return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.FilterNode);
    }

}
