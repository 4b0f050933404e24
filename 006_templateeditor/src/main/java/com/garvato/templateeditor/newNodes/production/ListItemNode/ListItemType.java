/*
 * Describes the list item node for the template editor. The item may be placed only under a list
 * node, and it starts with the None character style, the Normal paragraph style, the text "$Name"
 * and list level 1. It supplies its editor panel, its production behavior and its icon. Validity
 * is checked by walking up the node tree until a list node is found, so an item is accepted
 * anywhere below a list and not only as its direct child.
 */
package com.garvato.templateeditor.newNodes.production.ListItemNode;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.DefaultNodeType;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.production.ListNode.ListType;
import com.garvato.templateeditor.utils.EditorImageManager;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class ListItemType extends DefaultNodeType {
    /**
     * Display name and label are looked up in the localized messages once for each type object.
     */
    private final String NAME = Messages.getString("node.ListItem.Name");
    private final String LABEL = Messages.getString("node.ListItem.Label");

    public ListItemType() {
        addPossibleParent(ListType.class);
        setDefaultParameter("characterStyle", Styles.character.None.toString());
        setDefaultParameter("paragraphStyle", Styles.paragraph.Normal.toString());
        // A new item therefore shows the element's name, through the macro replacement done in
        // ListItemBehavior.
        setDefaultParameter("text", "$Name");
        setDefaultParameter("listLevel", 1);
    }

    @Override
    public DefaultNodeGUI getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager,
            Composite parent, int style) {
        return new ListItemGUI(instance, selectionManager, parent, style);
    }

    @Override
    public INodeBehavior getNodeBehavior() {
        // Each call builds a new behavior bound to this type's activation context.
        return new ListItemBehavior(context);
    }

    @Override
    public Object decodeParameter(String paramName, String value) {
        return null;
    }

    @Override
    public String encodeParameter(String paramName, Object value) {
        return null;
    }

    /**
     * Walks from the direct parent upward and returns the first ancestor whose node type is a
     * ListType, or null when the root is passed without finding one; for item, then section, then
     * list, the list is returned.
     */
    public NodeInstance getParentList(NodeInstance instance) {
        NodeInstance p = instance.getParent();
        while (p != null) {
            if (p.getNodeType() instanceof ListType) {
                return p;
            }
            p = p.getParent();
        }
        return null;
    }

    @Override
    public boolean isValid(NodeInstance instance) {
        NodeInstance parent = getParentList(instance);
        // An item with no list ancestor is invalid even when the base checks pass.
        if ((parent != null) && super.isValid(instance)) {
            return true;
        }
        return false;
    }

    @Override
    public String getLabel() {
        return this.LABEL;
    }

    @Override
    public String getDefaultName() {
        return this.NAME;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public Image getIcon() {
        return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.ListItemNode);
    }
}
