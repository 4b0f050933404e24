package com.garvato.templateeditor.newNodes.model;

import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;

import org.eclipse.swt.widgets.Composite;

/**
 * The underlying composite displayed on the node table
 */
public class DefaultNodeGUI extends Composite {

    /**
     * Kept for subclasses that react to selection; this base composite only stores it.
     */
    protected ITemplateNodeSelectionManager selectionManager;

    public NodeInstance instance;

    /**
     * Create the GUI of the specified node with the specified parent
     * 
     * @param instance The node to be displayed
     * @param selectionManager The node selection manager
     * @param parent The parent composite
     * @param style The SWT style of the composite
     */
    public DefaultNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager, Composite parent,
            int style) {
        super(parent, style);
        this.instance = instance;
        this.selectionManager = selectionManager;
    }

}
