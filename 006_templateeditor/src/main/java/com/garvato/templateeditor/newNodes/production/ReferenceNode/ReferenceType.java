/*
 * Describes the reference node kind to the editor: where it may be placed, its default parameters,
 * its label and icon, how its parameters are saved and loaded, and when it is valid. It hands out
 * a ReferenceGUI for editing and a ReferenceBehavior, sharing this type's context, for production.
 */
package com.garvato.templateeditor.newNodes.production.ReferenceNode;

import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.DefaultNodeType;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.TableCell.TableCellType;
import com.garvato.templateeditor.utils.EditorImageManager;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class ReferenceType extends DefaultNodeType
{
	/**
	 * Both strings are looked up once, when the type is constructed.
	 */
	private final String NAME = Messages.getString("node.Reference.Name");
	private final String LABEL = Messages.getString("node.Reference.Label");

	public ReferenceType() {
		// A reference node may only sit under one of these five node kinds.
		addPossibleParent(CommaSeparatedListType.class);
		addPossibleParent(ListItemType.class);
		addPossibleParent(ParagraphType.class);
		addPossibleParent(TableCellType.class);
		addPossibleParent(ProcedureType.class);

		// Only the text parameter gets a default; the reference parameter stays unset until
		// chosen, so a new node is not valid.
		setDefaultParameter(ReferenceParameterDefinition.TEXT, "");
	}

    @Override
    public DefaultNodeGUI getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager manager, Composite parent, int style)
    {
        return new ReferenceGUI(instance, manager, parent, style);
    }

    @Override
    public INodeBehavior getNodeBehavior()
    {
        // A fresh behavior is built on each call, bound to this type's context.
        return new ReferenceBehavior(context);
    }

    @Override
    public Object decodeParameter(String key, String value)
    {
        // Values are kept as raw strings, so a loaded reference stays an id that getReference
        // resolves on each use.
        return value;
    }

    @Override
	public String encodeParameter(String key, Object value) {
		// A NodeInstance encodes as its complete id, the same form setReference stores; a string
		// encodes as itself; any other value encodes to null.
		if (value instanceof NodeInstance) {
			return ((NodeInstance) value).getCompleteId();
		}
		if (value instanceof String) {
			return (String) value;
		}
		return null;
	}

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
        return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.ReferenceNode);
    }

    @Override
    public boolean isValid(NodeInstance nodeInstance)
    {
        if (super.isValid(nodeInstance))
        {
            // Valid only when the base checks pass and the stored id resolves to an existing node;
            // an empty or dangling id fails.
            if (ReferenceParameterDefinition.getReference(nodeInstance) != null)
                return true;
        }
        return false;
    }
}
