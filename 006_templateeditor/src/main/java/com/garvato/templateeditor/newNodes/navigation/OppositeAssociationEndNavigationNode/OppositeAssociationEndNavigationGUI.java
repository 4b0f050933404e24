/*
 * Edit panel for an opposite-association-end navigation node, in which one checkbox mirrors the
 * instance's isNavigable parameter. The constructor builds the checkbox and then loads its state
 * from the instance. Each toggle writes the new value back and asks the selection manager to
 * refresh the instance.
 */
package com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode;

import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Implementaton class for the GUI of an OppositeAssociationEndNavigation node
 */
public class OppositeAssociationEndNavigationGUI extends DefaultNodeGUI implements Listener {
    protected Button isNavigableButton;

    public OppositeAssociationEndNavigationGUI(NodeInstance instance, ITemplateNodeSelectionManager manager,
            Composite parent, int style) {
        super(instance, manager, parent, style);
        createContent();
        // Must run after createContent, because it sets the selection of the button built there.
        loadDataFromModel();
    }

    private void createContent() {
        this.setLayout(new GridLayout());
        isNavigableButton = new Button(this, SWT.CHECK);
        isNavigableButton.setText(Messages.getString("node.OppositeAssociationEnd.isNavigable")); //$NON-NLS-1$
        isNavigableButton.addListener(SWT.Selection, this);
    }

    public void handleEvent(Event event) {
        // Only the checkbox is registered with this listener here. The refresh below runs even
        // when the widget test fails.
        if (event.widget == isNavigableButton) {
            OppositeAssociationEndNavigationParameterDefinition.setNavigable(instance, isNavigableButton.getSelection());
        }
        selectionManager.refresh(instance);
    }

    private void loadDataFromModel() {
        // Initial checkbox state comes from the instance, which holds false by default as the node
        // type sets it.
        isNavigableButton.setSelection(OppositeAssociationEndNavigationParameterDefinition.isNavigable(instance));

    }
}
