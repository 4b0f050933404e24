/*
 * Describes the list node for the template editor. A list may be placed under a procedure, the
 * root, a section or a table cell. By default it starts a new list and uses the Number list style.
 * The type supplies its editor panel, its production behavior and its icon. List items find their
 * enclosing list by checking for this type.
 */
package com.garvato.templateeditor.newNodes.production.ListNode;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.DefaultNodeType;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;
import com.garvato.templateeditor.newNodes.production.TableCell.TableCellType;
import com.garvato.templateeditor.utils.EditorImageManager;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class ListType extends DefaultNodeType {
    private final String NAME = Messages.getString("node.List.Name");
    private final String LABEL = Messages.getString("node.List.Label");

    public ListType() {
        addPossibleParent(ProcedureType.class);
        addPossibleParent(RootType.class);
        addPossibleParent(SectionType.class);
        addPossibleParent(TableCellType.class);
        // Defaults are stored under the same keys that ListParameterDefinition reads, so a new
        // list that has not been edited begins with start set and the Number style.
        setDefaultParameter(ListParameterDefinition.START, true);
        // The style is stored as the constant's name so that getListStyle can turn it back into
        // the constant with valueOf.
        setDefaultParameter(ListParameterDefinition.LIST_STYLE, Styles.list.Number.toString());

    }

    @Override
    public DefaultNodeGUI getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager,
            Composite parent, int style) {
        return new ListGUI(instance, selectionManager, parent, style);
    }

    @Override
    public INodeBehavior getNodeBehavior() {
        // A new behavior is made on each call, sharing this type's activation context.
        return new ListBehavior(context);
    }

    @Override
    public Object decodeParameter(String paramName, String value) {
        return null;
    }

    @Override
    public String encodeParameter(String paramName, Object value) {
        return null;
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
        return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.ListNode);
    }
}
