/*
 * Describes the table-cell node type for the template editor: it accepts a table or procedure node
 * as parent, seeds default cell parameters, and supplies the cell's icon, editor panel and
 * generation behavior. Validation finds the nearest enclosing table and walks its descendants
 * depth-first, numbering cell nodes in the order it visits them. The number reached at the current
 * cell is stored as its columnIndex parameter and also decides validity.
 */
package com.garvato.templateeditor.newNodes.production.TableCell;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.DefaultNodeType;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.production.TableNode.TableType;
import com.garvato.templateeditor.utils.EditorImageManager;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class TableCellType extends DefaultNodeType {

    private final String NAME = Messages.getString("node.TableCell.Name");
    private final String LABEL = Messages.getString("node.TableCell.Label");

    @SuppressWarnings("unchecked")
    public TableCellType() {
        super();
        addPossibleParent(TableType.class);
        addPossibleParent(ProcedureType.class);
        setDefaultParameter("alignment", Styles.Alignment.LEFT.toString());
        setDefaultParameter("characterStyle", Styles.character.None.toString());
        setDefaultParameter("paragraphStyle", Styles.paragraph.Normal.toString());
        setDefaultParameter("text", "$Name");
        setDefaultParameter("insertionEnabled", true);
        setDefaultParameter("columnIndex", 0);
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
        return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.TableCellNode);
    }

    @Override
    public DefaultNodeGUI getNodeGUI(NodeInstance node, ITemplateNodeSelectionManager manager,
            Composite parent, int style) {
        return new TableCellGUI(node, manager, parent, style);
    }

    @Override
    public INodeBehavior getNodeBehavior() {
        return new TableCellBehavior(this.context);
    }

    @Override
    public Object decodeParameter(String paramName, String stringValue) {
        return null;
    }

    @Override
    public String encodeParameter(String paramName, Object paramValue) {
        return null;
    }

    /**
     * Climbs from the node's parent upward and returns the nearest ancestor whose type is a table,
     * or null once the root is passed; the node itself is never tested.
     */
    public NodeInstance getParentTable(NodeInstance currentNode) {
        NodeInstance parent = currentNode.getParent();
        while (parent != null) {
            if (parent.getNodeType() instanceof TableType) {
                return parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    @Override
    public boolean isValid(NodeInstance currentNode) {
        // Validity needs the base checks, an enclosing table, and a non-negative index from the
        // walk; as a side effect the walk overwrites the cell's columnIndex parameter.
        NodeInstance parentTable = getParentTable(currentNode);
        if (super.isValid(currentNode) && ((parentTable != null) && (computeColumnIndex(currentNode, parentTable, -1)) > -1)) {
            return true;
        }
        return false;
    }

    /**
     * Pre-order walk carrying a running zero-based count in ret: each cell child increments it
     * before its own subtree is visited, so a nested cell is numbered after the cell that contains
     * it. For a table holding cellA, cellB and a procedure wrapping cellC, the count goes 0, 1,
     * then 2 at cellC. A null node returns index unchanged.
     */
    private int computeColumnIndex(NodeInstance currentCell, NodeInstance node, int index) {
        int ret = index;
        // Cleared on each entry so the checks below act as a found flag; only calls made before
        // the cell is found get here.
        TableCellParameterDefinition.setColumnIndex(currentCell, -1);
        if (node == null) {
            return ret;
        }

        for (NodeInstance currentChild : node.getNewChildren()) {
            if (currentChild.getNodeType() instanceof TableCellType) {
                ret++;
                if (currentChild == currentCell) {
                    TableCellParameterDefinition.setColumnIndex(currentCell, ret);
                    return ret;
                }
            }
            // A column index other than -1 means the cell has been found
            if (TableCellParameterDefinition.getColumnIndex(currentCell) != -1) {
                break;
            }
            // The subtree's final count becomes the running count for the remaining siblings.
            ret = computeColumnIndex(currentCell, currentChild, ret);
            // A column index other than -1 means the cell has been found
            if (TableCellParameterDefinition.getColumnIndex(currentCell) != -1) {
                break;
            }
        }

        return ret;
    }
}
